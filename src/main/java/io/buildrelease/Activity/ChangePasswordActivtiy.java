/*
 * Lets a signed-in user change the password from three text fields, and signs them out after a
 * successful change. submit, which takes a View, calls change, which runs validate and only then
 * builds a ChangePassword body from the raw field text and sends it with the stored token through
 * ApiRequest. fetchDataListener shows a progress dialog while the call runs. On success it shows a
 * message and calls UtilPref.logout; on failure it shows the server message and leaves the fields
 * as typed.
 */
package io.buildrelease.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

import io.buildrelease.Network.APIClient;
import io.buildrelease.Network.APIInterface;
import io.buildrelease.Network.ApiRequest;
import io.buildrelease.Network.FetchDataListener;
import io.buildrelease.R;
import io.buildrelease.Utility.CommonUtils;
import io.buildrelease.Utility.RequestQueueService;
import io.buildrelease.Utility.UtilPref;
import io.buildrelease.model.ChangePassword;

import retrofit2.Call;

public class ChangePasswordActivtiy extends AppCompatActivity {
    String TAG=getClass().getSimpleName();
    APIInterface apiInterface;
    EditText et_oldpass,et_newpass,et_conpass;
    ApiRequest apiRequest=new ApiRequest(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_activtiy);
        apiInterface = APIClient.getClient(this).create(APIInterface.class);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Change Password");
        }
        connectUI();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to a click on the "Up" arrow button in the app bar
            case android.R.id.home:
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
    public void connectUI(){
        et_oldpass=findViewById(R.id.et_oldpass);
        et_newpass=findViewById(R.id.et_newpass);
        et_conpass=findViewById(R.id.et_conpass);
    }
    /**
     * Checks old, new and confirm in that order and stops at the first empty one with a warning.
     * For example, with old filled and new empty it warns "Please enter the new password" and
     * returns false. Only emptiness is checked here; new and confirm are not compared.
     */
    public boolean validate(){
        if (CommonUtils.isNonEmpty(et_oldpass.getText().toString())){
            if (CommonUtils.isNonEmpty(et_newpass.getText().toString())){
                if (CommonUtils.isNonEmpty(et_conpass.getText().toString())){
                   return true;
                }else {
                    CommonUtils.showWarningMessage(this,"Please enter the confirm password");
                }
            }else {
                CommonUtils.showWarningMessage(this,"Please enter the new password");
            }
        }else {
            CommonUtils.showWarningMessage(this,"Please enter the old password");
        }
        return false;
    }
    public void change(){
        if (validate()){
            // Field text is copied as typed, with no trimming.
            ChangePassword changePassword=new ChangePassword();
            changePassword.setOldPassword(et_oldpass.getText().toString());
            changePassword.setPassword(et_newpass.getText().toString());
            changePassword.setConfirmPassword(et_conpass.getText().toString());
            Call<JsonObject> call = apiInterface.changePassword("Bearer " + UtilPref.getAuth(this),changePassword);
            apiRequest.request(call,fetchDataListener);

        }

    }
    public void submit(View v){
        // The View argument is not used.
        change();
    }

    FetchDataListener fetchDataListener = new FetchDataListener() {
        @Override
        public void onFetchStart() {
            RequestQueueService.showProgressDialog(ChangePasswordActivtiy.this);
        }

        @Override
        public void onFetchComplete(String data) {
            RequestQueueService.cancelProgressDialog();
            Log.d(TAG, "onFetchComplete: " + data);
            // The success message is shown before logout, with this activity as its context.
            CommonUtils.showSuccessMessage(ChangePasswordActivtiy.this,data,"Password Successfully changed");
              UtilPref.logout(ChangePasswordActivtiy.this);
        }

        @Override
        public void onFetchFailure(String msg) {
            RequestQueueService.cancelProgressDialog();
            // The server's message is shown with a fixed heading; the typed fields are kept so the
            // user can resubmit.
            CommonUtils.showFailureMessage(ChangePasswordActivtiy.this,msg,"Password was not changed");
            Log.d(TAG, "onFetchFailure: " + msg);

        }
    };
}
