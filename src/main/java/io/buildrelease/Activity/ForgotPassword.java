/*
 * Drives a two-step password reset screen. First the user asks for a one-time code by giving a
 * customer id or mobile and an STB number. Then the user sends that code along with a new
 * password. The click handlers getOtp(View) and newpass(View) validate the fields bound in
 * connectUI, and only then build a payload and hand a Retrofit call to the shared ApiRequest. Each
 * call reports back through its own listener, which shows the progress dialog on start and hides
 * it on completion or failure. Only a successful reset moves on to the Login screen.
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

public class ForgotPassword extends AppCompatActivity {

    String TAG = getClass().getSimpleName();
    APIInterface apiInterface;
    EditText tv_mobile;
    EditText tv_stb;
    EditText tv_otp;
    EditText tv_password;
    EditText tv_confirm;
    /**
     * Built when the fields are initialised, with this activity as its context, so it exists
     * before onCreate runs. Both the code request and the reset go through this one instance.
     */
    ApiRequest apiRequest = new ApiRequest(this);
    /**
     * Listener for the code request. On success it stays on this screen so the user can type the
     * code that arrives. On failure it shows the server response with a fallback message and logs
     * it.
     */
    FetchDataListener otpListener = new FetchDataListener() {
        @Override
        public void onFetchComplete(String response) {
            RequestQueueService.cancelProgressDialog();
            CommonUtils.showSuccessMessage(ForgotPassword.this, response, "OTP is sent to the registered mobile");
        }

        @Override
        public void onFetchFailure(String response) {
            RequestQueueService.cancelProgressDialog();
            Log.d(TAG, "onFetchFailure: " + response);
            CommonUtils.showFailureMessage(ForgotPassword.this, response, "Something went wrong, Please try  sometime  later");
        }

        @Override
        public void onFetchStart() {
            RequestQueueService.showProgressDialog(ForgotPassword.this);
        }
    };
    /**
     * Listener for the reset call. On success it opens Login and calls finish, so Back from Login
     * does not return to the filled-in reset form.
     */
    FetchDataListener resetListener = new FetchDataListener() {
        @Override
        public void onFetchComplete(String response) {
            RequestQueueService.cancelProgressDialog();
            CommonUtils.showSuccessMessage(ForgotPassword.this, response, "Password Successfully changed");
            Log.d(TAG, "onFetchComplete: " + response);
            startActivity(new Intent(ForgotPassword.this, Login.class));
            finish();
        }

        @Override
        public void onFetchFailure(String response) {
            RequestQueueService.cancelProgressDialog();
            CommonUtils.showFailureMessage(ForgotPassword.this, response, "Password was not changed");
            Log.d(TAG, "onFetchFailure: " + response);
        }

        @Override
        public void onFetchStart() {
            RequestQueueService.showProgressDialog(ForgotPassword.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // apiInterface must be ready before any button handler runs, because getOtp and
        // resetPassword call it directly.
        apiInterface = APIClient.getClient(this).create(APIInterface.class);
        setContentView(R.layout.activity_forgot_password);
        getSupportActionBar().setTitle("Forgot Password");
        // Must follow setContentView, because findViewById only finds views once the layout is
        // set.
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
     * Sends both identifiers trimmed. The request starts at once with no checks here, so the click
     * path goes through getOtp(View), which runs validateOtp first.
     */
    public void getOtp() {
        OTPPayload otpPayload = new OTPPayload();
        otpPayload.setAccountDetail(tv_stb.getText().toString().trim());
        otpPayload.setCustomerDetail(tv_mobile.getText().toString().trim());
        Log.d(TAG, "getOtp: " + new Gson().toJson(otpPayload));
        Call<JsonObject> otpCall = apiInterface.getOtp(otpPayload);
        apiRequest.request(otpCall, otpListener);
    }

    /**
     * Checks the mobile field before the STB field and warns only about the first empty one. For
     * example, with both empty it shows only the customer id warning and returns false.
     */
    public boolean validateOtp() {
        boolean valid = false;

        if (CommonUtils.isNonEmpty(tv_mobile.getText().toString().trim())) {
            if (CommonUtils.isNonEmpty(tv_stb.getText().toString().trim())) {
                valid = true;
            } else {
                CommonUtils.showWarningMessage(this, "Please enter the STB Number");

            }

        } else {
            CommonUtils.showWarningMessage(this, "Please enter the Customer Id / Mobile");

        }
        return valid;
    }

    /**
     * Fields are checked in screen order, and only the first failing one gets a warning. The final
     * match test compares untrimmed text, so "abc " and "abc" count as different even though both
     * pass the trimmed non-empty checks.
     */
    public boolean validate() {
        boolean valid = false;

        if (CommonUtils.isNonEmpty(tv_mobile.getText().toString().trim())) {
            if (CommonUtils.isNonEmpty(tv_stb.getText().toString().trim())) {
                if (CommonUtils.isNonEmpty(tv_otp.getText().toString().trim())) {
                    if (CommonUtils.isNonEmpty(tv_password.getText().toString().trim())) {
                        if (CommonUtils.isNonEmpty(tv_confirm.getText().toString().trim())) {
                            if (tv_confirm.getText().toString().equals(tv_password.getText().toString())) {
                                valid = true;

                            } else {
                                CommonUtils.showWarningMessage(this, "Password and Confirm Password dont match");

                            }
                        } else {
                            CommonUtils.showWarningMessage(this, "Please enter the Confirm Password");

                        }
                    } else {
                        CommonUtils.showWarningMessage(this, "Please enter the Password");

                    }
                } else {
                    CommonUtils.showWarningMessage(this, "Please enter the OTP");

                }

            } else {
                CommonUtils.showWarningMessage(this, "Please enter the STB Number");

            }

        } else {
            CommonUtils.showWarningMessage(this, "Please enter the Customer Id / Mobile");

        }
        return valid;
    }

    /**
     * The identifiers are trimmed, but the OTP and password are sent exactly as typed, matching
     * the untrimmed comparison in validate. Call this only after validate returns true.
     */
    public void resetPassword() {
        SignUpPayload signUpPayload = new SignUpPayload();
        signUpPayload.setAccountDetail(tv_stb.getText().toString().trim());
        signUpPayload.setCustomerDetail(tv_mobile.getText().toString().trim());
        signUpPayload.setOtp(tv_otp.getText().toString());
        signUpPayload.setPassword(tv_password.getText().toString());
        // The payload carries the OTP and the new password, so it is not logged
        Log.d(TAG, "resetPassword");
        Call<JsonObject> call = apiInterface.forgotPassword(signUpPayload);
        apiRequest.request(call, resetListener);
    }

    /**
     * Overloads getOtp by parameter: this is the click handler that guards the call, while the
     * no-argument getOtp performs the request.
     */
    public void getOtp(View view) {
        if (validateOtp()) {
            getOtp();
        }


    }

    /**
     * finish drops this screen, so Back from Login does not come back here.
     */
    public void gotToLogin(View view) {
        startActivity(new Intent(this, Login.class));
        finish();
    }

    /**
     * Click handler for the reset button. The request is sent only when every field passes
     * validate.
     */
    public void newpass(View view) {


        if (validate()) {
            resetPassword();
        }
    }


}
