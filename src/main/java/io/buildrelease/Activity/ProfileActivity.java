/*
 * Loads the signed-in subscriber's profile and fills a set of text views with it. onCreate binds
 * the views and enables the up button in connectUI. getProfile then sends the stored auth token as
 * a Bearer header along with the stored subscriber id. profileListener parses the reply into
 * ProfileData, and updateProfile copies its fields onto the screen. connectUI must run before
 * getProfile, because the reply writes into the bound views.
 */
package io.buildrelease.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.buildrelease.Network.APIClient;
import io.buildrelease.Network.APIInterface;
import io.buildrelease.Network.ApiRequest;
import io.buildrelease.Network.FetchDataListener;
import io.buildrelease.R;
import io.buildrelease.Utility.RequestQueueService;
import io.buildrelease.Utility.UtilPref;
import io.buildrelease.model.ProfileData;

import retrofit2.Call;

public class ProfileActivity extends AppCompatActivity {
    TextView tv_name,tv_formno,tv_customer_id,tv_Gender,tv_birthdate,tv_email,tv_mobile,tv_address;
    String TAG = getClass().getSimpleName();
    APIInterface apiInterface;
    ApiRequest apiRequest = new ApiRequest(this);
    /**
     * On success it fills the views before logging the mobile number. On failure it only hides the
     * progress dialog, so the views keep whatever text the layout gives them.
     */
    FetchDataListener profileListener = new FetchDataListener() {
        @Override
        public void onFetchComplete(String response) {
            RequestQueueService.cancelProgressDialog();
            Log.d(TAG, "onFetchComplete: " + response);
            ProfileData profileData = new Gson().fromJson(response, ProfileData.class);
            updateProfile(profileData);
            Log.d(TAG, "onFetchComplete: " + profileData.getData().getProfile().getMobileNo());

        }

        @Override
        public void onFetchFailure(String response) {
            RequestQueueService.cancelProgressDialog();
        }

        @Override
        public void onFetchStart() {
            RequestQueueService.showProgressDialog(ProfileActivity.this);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        apiInterface = APIClient.getClient(this).create(APIInterface.class);
        connectUI();
        getProfile();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void connectUI() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("My Profile");

        }
        tv_name = findViewById(R.id.tv_name);
        tv_customer_id = findViewById(R.id.tv_customer_id);
        tv_Gender = findViewById(R.id.tv_Gender);
        tv_email = findViewById(R.id.tv_email);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_address = findViewById(R.id.tv_address);
        tv_birthdate = findViewById(R.id.tv_birthdate);
        tv_formno = findViewById(R.id.tv_formno);

    }

    /**
     * The action bar up button closes this screen rather than navigating to a parent activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void getProfile() {
        // Both values are read from preferences saved at login; the token is prefixed with "Bearer
        // ".
        Call<JsonObject> call = apiInterface.getProfile("Bearer " + UtilPref.getAuth(this), UtilPref.getSubId(this));
        apiRequest.request(call, profileListener);
    }

    /**
     * The email is set only when it is not null, so a missing email leaves the layout's text in
     * place. The form number and customer id are joined to an empty string to turn them into text.
     * The address joins the street and the pincode with a space, so values A and 123 show as "A
     * 123".
     */
    private void updateProfile(ProfileData profileData ) {
        if (profileData.getData().getProfile().getEmail()!=null){
            tv_email.setText(profileData.getData().getProfile().getEmail());
        }

        tv_name.setText(profileData.getData().getProfile().getName());
        tv_formno.setText(""+profileData.getData().getProfile().getFormno());
        tv_customer_id.setText(""+profileData.getData().getProfile().getCustomerId());
        tv_address.setText(profileData.getData().getProfile().getBillingAddress().getAddr()+" "+profileData.getData().getProfile().getBillingAddress().getPincode());
        tv_mobile.setText(profileData.getData().getProfile().getMobileNo());
        tv_Gender.setText(profileData.getData().getProfile().getGender());
        tv_birthdate.setText(profileData.getData().getProfile().getDob());
    }


}
