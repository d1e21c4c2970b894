/*
 * Runs a two-step sign-up: it requests an OTP for a customer id or mobile number plus an STB
 * number, then submits those with the OTP and a password. The View handlers validate the fields
 * first and call the network methods only when validation passes. Each request's listener shows
 * the shared progress dialog and reports the result. A successful sign-up opens Login and closes
 * this screen. gotToLogin moves to Login without sending anything.
 */
package io.buildrelease.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.buildrelease.Network.APIClient;
import io.buildrelease.Network.APIInterface;
import io.buildrelease.Network.ApiRequest;
import io.buildrelease.Network.FetchDataListener;
import io.buildrelease.R;
import io.buildrelease.Utility.CommonUtils;
import io.buildrelease.Utility.RequestQueueService;
import io.buildrelease.model.OTPPayload;
import io.buildrelease.model.SignUpPayload;

import retrofit2.Call;

public class SignupActivity extends AppCompatActivity {

    EditText tv_mobile, tv_stb, tv_otp, tv_password, tv_confirm;
    String TAG = getClass().getSimpleName();
    APIInterface apiInterface;
    ApiRequest apiRequest = new ApiRequest(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiInterface = APIClient.getClient(this).create(APIInterface.class);
        setContentView(R.layout.activity_signup);
        getSupportActionBar().setTitle("Sign Up");
        // Runs after setContentView so that findViewById can locate the form fields.
        connectUI();
    }

    public void connectUI() {
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_stb = findViewById(R.id.tv_stb);
        tv_otp = findViewById(R.id.tv_otp);
        tv_password = findViewById(R.id.tv_password);
        tv_confirm = findViewById(R.id.tv_confirm);
    }


    /**
     * Sends the trimmed STB number as the account detail and the trimmed mobile or customer id as
     * the customer detail. The click handler validates both fields before calling this.
     */
    public void getOtp() {
        OTPPayload payload = new OTPPayload();
        payload.setAccountDetail(tv_stb.getText().toString().trim());
        payload.setCustomerDetail(tv_mobile.getText().toString().trim());
        Log.d(TAG, "getOtp: " + new Gson().toJson(payload));

        Call<JsonObject> call = apiInterface.getOtp(payload);
        apiRequest.request(call, otpListener);
    }


    /**
     * On success only a message is shown. The fields stay filled so the user can enter the OTP and
     * continue.
     */
    FetchDataListener otpListener = new FetchDataListener() {
        @Override
        public void onFetchComplete(String data) {
            RequestQueueService.cancelProgressDialog();
            CommonUtils.showSuccessMessage(SignupActivity.this, data, "OTP is sent to the registered mobile");
        }

        @Override
        public void onFetchFailure(String msg) {
            RequestQueueService.cancelProgressDialog();
            CommonUtils.showFailureMessage(SignupActivity.this, msg, "Something went wrong, Please try  sometime  later");
            Log.d(TAG, "onFetchFailure: " + msg);
        }

        @Override
        public void onFetchStart() {
            RequestQueueService.showProgressDialog(SignupActivity.this);
        }
    };


    /**
     * Checks the mobile field first and then the STB field, warning about the first one that is
     * empty. It returns true only when both hold text after trimming.
     */
    public boolean validateOtp() {
        if (CommonUtils.isNonEmpty(tv_mobile.getText().toString().trim())) {
            if (CommonUtils.isNonEmpty(tv_stb.getText().toString().trim())) {
                return true;
            } else
                CommonUtils.showWarningMessage(this, "Please enter the STB Number");
        } else
            CommonUtils.showWarningMessage(this, "Please enter the Customer Id / Mobile");
        return false;
    }

    /**
     * Checks the fields in screen order and stops at the first empty one, showing a warning for
     * it. Emptiness is judged on trimmed text, but the match test compares password and confirm
     * untrimmed. So "abc " and "abc" fail with the mismatch warning.
     */
    public boolean validate() {
        if (CommonUtils.isNonEmpty(tv_mobile.getText().toString().trim())) {
            if (CommonUtils.isNonEmpty(tv_stb.getText().toString().trim())) {
                if (CommonUtils.isNonEmpty(tv_otp.getText().toString().trim())) {
                    if (CommonUtils.isNonEmpty(tv_password.getText().toString().trim())) {
                        if (CommonUtils.isNonEmpty(tv_confirm.getText().toString().trim())) {
                            if (tv_confirm.getText().toString().equals(tv_password.getText().toString()))
                                return true;
                            else
                                CommonUtils.showWarningMessage(this, "Password and Confirm Password dont match");
                        } else
                            CommonUtils.showWarningMessage(this, "Please enter the Confirm Password");
                    } else
                        CommonUtils.showWarningMessage(this, "Please enter the Password");
                } else
                    CommonUtils.showWarningMessage(this, "Please enter the OTP");
            } else
                CommonUtils.showWarningMessage(this, "Please enter the STB Number");
        } else
            CommonUtils.showWarningMessage(this, "Please enter the Customer Id / Mobile");
        return false;
    }

    /**
     * The STB and mobile are trimmed as getOtp sends them; the OTP and password go as typed.
     */
    public void signup() {
        SignUpPayload payload = new SignUpPayload();
        payload.setAccountDetail(tv_stb.getText().toString().trim());
        payload.setCustomerDetail(tv_mobile.getText().toString().trim());
        payload.setOtp(tv_otp.getText().toString());
        payload.setPassword(tv_password.getText().toString());

        Call<JsonObject> call = apiInterface.signup(payload);
        apiRequest.request(call, signupListener);
    }

    /**
     * On success it shows the server's message, opens Login and finishes this activity, so Back
     * does not return to the filled form.
     */
    FetchDataListener signupListener = new FetchDataListener() {
        @Override
        public void onFetchComplete(String data) {
            RequestQueueService.cancelProgressDialog();
            Log.d(TAG, "onFetchComplete: " + data);
            CommonUtils.showSuccessMessage(SignupActivity.this, data, "Account Created Successfully");
            startActivity(new Intent(SignupActivity.this, Login.class));
            finish();

        }

        @Override
        public void onFetchFailure(String msg) {
            RequestQueueService.cancelProgressDialog();
            CommonUtils.showFailureMessage(SignupActivity.this, msg, "Account was not created");
            Log.d(TAG, "onFetchFailure: " + msg);
        }

        @Override
        public void onFetchStart() {
            RequestQueueService.showProgressDialog(SignupActivity.this);
        }
    };

    /**
     * Click handler for sign-up. A failed check shows its warning and sends nothing.
     */
    public void signup(View v) {
        if (validate())
            signup();
    }

    /**
     * Click handler for the OTP request. It needs only the mobile and STB fields, so the OTP can
     * be requested before the rest of the form is filled.
     */
    public void getOtp(View v) {
        if (validateOtp())
            getOtp();
    }

    /**
     * Opens Login and finishes this screen without sending any request.
     */
    public void gotToLogin(View v) {
        startActivity(new Intent(SignupActivity.this, Login.class));
        finish();
    }
}
