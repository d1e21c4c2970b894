/*
 * Signs a user in by sending a username and password form to the login endpoint. On success it
 * saves the returned user name, email, access token and subscriber id in preferences, then opens
 * MainActivity. login(View) validates the two fields, login() wraps them in a nested model object
 * sent as a JsonObject, and the shared ApiRequest reports back through fetchDataListener. The
 * screen also links to signup and password reset. It offers a quick pay flow too: that flow checks
 * location and camera permissions, opens ScannerActivity for a result, and opens the scanned text
 * in a viewer when it is a valid URL.
 */
package io.buildrelease.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.buildrelease.Network.APIClient;
import io.buildrelease.Network.APIInterface;
import io.buildrelease.Network.ApiRequest;
import io.buildrelease.Network.FetchDataListener;
import io.buildrelease.R;
import io.buildrelease.Utility.CommonUtils;
import io.buildrelease.Utility.RequestQueueService;
import io.buildrelease.Utility.UtilPref;
import io.buildrelease.model.LoginResponse;

import retrofit2.Call;

public class Login extends AppCompatActivity {

    /**
     * Request code that onActivityResult matches to recognise the scanner's reply.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to the location
     * and camera request.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    String TAG = getClass().getSimpleName();
    APIInterface apiInterface;
    EditText tv_username;
    TextView tv_login_title;
    EditText tv_password;
    ImageView iv_logo;
    ApiRequest apiRequest = new ApiRequest(this);
    /**
     * Handles the login call's outcome. On success it parses the reply into LoginResponse and
     * stores the access token with UtilPref.setAuth; ProfileActivity later reads that value back
     * with UtilPref.getAuth and sends it as a Bearer header. finish removes Login, so Back from
     * MainActivity does not return to the form.
     */
    FetchDataListener fetchDataListener = new FetchDataListener() {
        @Override
        public void onFetchComplete(String response) {
            RequestQueueService.cancelProgressDialog();
            // The response carries the access token, so it is not logged
            Log.d(TAG, "onFetchComplete");
            CommonUtils.showSuccessMessage(Login.this, "", "Logged In Successfully");
            LoginResponse loginResponse = new Gson().fromJson(response, LoginResponse.class);
            UtilPref.setUserName(Login.this, loginResponse.getData().getUsername());
            UtilPref.setEmail(Login.this, loginResponse.getData().getEmail());
            UtilPref.setAuth(Login.this, loginResponse.getData().getAccessToken());
            UtilPref.setSubID(Login.this, loginResponse.getData().getSubscriberId());
            startActivity(new Intent(Login.this, MainActivity.class));
            finish();
        }

        @Override
        public void onFetchFailure(String response) {
            RequestQueueService.cancelProgressDialog();
            Log.d(TAG, "onFetchFailure: " + response);
            CommonUtils.showFailureMessage(Login.this, response, "Something went wrong, Please try  sometime  later");

        }

        @Override
        public void onFetchStart() {
            RequestQueueService.showProgressDialog(Login.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        apiInterface = APIClient.getClient(this).create(APIInterface.class);
        tv_username = findViewById(R.id.tv_username);
        tv_login_title = findViewById(R.id.tv_login_title);
        tv_password = findViewById(R.id.tv_password);
        iv_logo = findViewById(R.id.iv_logo);
        // The catch branch runs the same setText, so if the first attempt throws, the exception is
        // logged and the title is tried once more.
        try {
            tv_login_title.setText("Welcome to " + getResources().getString(R.string.app_name));
        } catch (Exception e) {
            Log.e(TAG, "onCreate: ", e);
            tv_login_title.setText("Welcome to " + getResources().getString(R.string.app_name));
        }

        // Runs after the EditText fields are bound, because it writes into them.
        setLoginStatus();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Login");
            getSupportActionBar().hide();
        }

    }


    /**
     * The username is checked first, so with both fields empty only the username toast appears and
     * the method returns false.
     */
    public boolean validate() {
        boolean valid = false;

        if (CommonUtils.isNonEmpty(tv_username.getText().toString().trim())) {
            if (CommonUtils.isNonEmpty(tv_password.getText().toString().trim())) {
                valid = true;
            } else {
                Toast.makeText(this, "Please enter the password", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Please enter the username", Toast.LENGTH_SHORT).show();
        }
        return valid;
    }

    /**
     * The form is serialised with Gson and parsed back into a JsonObject because
     * apiInterface.login takes a JsonObject. Both fields are trimmed, so any leading or trailing
     * spaces in the password are not sent.
     */
    public void login() {
        io.buildrelease.model.Login login = new io.buildrelease.model.Login();
        io.buildrelease.model.Login.LoginForm loginForm = new io.buildrelease.model.Login.LoginForm();
        loginForm.setUsername(tv_username.getText().toString().trim());
        loginForm.setPassword(tv_password.getText().toString().trim());
        login.setLoginForm(loginForm);
        JsonParser parser = new JsonParser();
        Call<JsonObject> loginCall = apiInterface.login(parser.parse(new Gson().toJson(login)).getAsJsonObject());
        apiRequest.request(loginCall, fetchDataListener);
    }

    public void login(View view) {
        if (validate()) {
            login();
        }
    }

    /**
     * finish drops Login, so Back from the signup screen does not return here.
     */
    public void gotToSignup(View view) {
        startActivity(new Intent(this, SignupActivity.class));
        finish();
    }

    public void forgot(View view) {
        startActivity(new Intent(this, ForgotPassword.class));
        finish();
    }

    /**
     * Prefilling depends only on whether a stored password exists. If it does, the username is
     * filled from preferences as well; if not, both fields are set to empty text.
     */
    private void setLoginStatus() {

        if (UtilPref.getPassword(this) != null) {
            tv_username.setText(UtilPref.getUserName(this));
            tv_password.setText(UtilPref.getPassword(this));
        }else{
            tv_username.setText("");
            tv_password.setText("");
        }
    }

    /**
     * Started for a result with REQUEST_CODE, so onActivityResult can tell the scanner's reply
     * apart from other results.
     */
    private void navigateToScannerScreen() {
        Intent intent = new Intent(this, ScannerActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Shows a prompt first. Only its Ok button goes on: it either opens the scanner straight away
     * or asks for both permissions, and that answer arrives in onRequestPermissionsResult.
     */
    public void onQuickPay(View view) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Read Your Barcode.");

        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (checkPermission()) {
                    navigateToScannerScreen();

                } else {
                    requestPermission();
                }
            }
        });

        alertDialog.create().show();
    }

    /**
     * Both permissions must be granted for the scanner to open directly. For example, camera
     * granted but location denied returns false, which leads to a new permission request.
     */
    private boolean checkPermission() {
        int locationResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        int cameraResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        return locationResult == PackageManager.PERMISSION_GRANTED && cameraResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for location and camera in that order; onRequestPermissionsResult reads grantResults by
     * the same positions.
     */
    private void requestPermission() {

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Handles only a RESULT_OK reply to REQUEST_CODE. The scanned text is read from the "data"
     * extra. If URLUtil accepts it as a URL, it is opened with ACTION_VIEW; otherwise an "Invalid
     * Url" message is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (requestCode == REQUEST_CODE) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("data");
                Log.e(TAG, "onActivityResult: " + data.getStringExtra("data"));
                if (URLUtil.isValidUrl(result)) {
                    Uri uri = Uri.parse(result);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    CommonUtils.showFailureMessage(this, "Invalid Url", "");
                }
            }
        }
    }

    /**
     * Results come back in request order: index 0 is location and index 1 is camera. Only the
     * camera result decides whether the scanner opens. If the camera is denied and the system says
     * a location rationale should be shown, a dialog offers to request both permissions again, and
     * that answer comes back to this method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (cameraAccepted) {
                        navigateToScannerScreen();
                    } else {
                        CommonUtils.showWarningMessage(this, "Permission Denied, You cannot access camera.");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                showMessageOKCancel("You need to allow access to both the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA},
                                                            PERMISSION_REQUEST_CODE);
                                                }
                                            }
                                        });
                                return;
                            }
                        }


                    }
                }
        }
    }

    /**
     * Cancel has no listener, so it only dismisses the dialog and nothing is requested.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }


}
