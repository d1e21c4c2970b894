/*
 * Collects a text review and a rating from 0 to 10 and posts them to the server. connectUI sets up
 * the action bar, fills the user's name and email from UtilPref and limits the seek bar.
 * setUpLiseners mirrors each seek bar change into tv_rate as text. submit runs postFeedback, which
 * checks the inputs, reads the rating back from tv_rate and sends a FeedbackPayload. On success a
 * toast is shown and the screen closes; on failure a message is shown and the screen stays open.
 */
package io.buildrelease.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

import es.dmoral.toasty.Toasty;

import io.buildrelease.Network.APIClient;
import io.buildrelease.Network.APIInterface;
import io.buildrelease.Network.ApiRequest;
import io.buildrelease.Network.FetchDataListener;
import io.buildrelease.R;
import io.buildrelease.Utility.CommonUtils;
import io.buildrelease.Utility.RequestQueueService;
import io.buildrelease.Utility.UtilPref;
import io.buildrelease.model.FeedbackPayload;

import retrofit2.Call;

public class FeedbackActivity extends AppCompatActivity {
    /**
     * Log tag taken from the runtime class name.
     */
    String TAG = getClass().getSimpleName();
    SeekBar seekBar;
    TextView tv_username, tv_email, tv_rate;
    EditText tv_feeback;
    APIInterface apiInterface;
    /**
     * Shared by the single feedback call on this screen, with fetchDataListener as its callback.
     */
    ApiRequest apiRequest = new ApiRequest(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        apiInterface = APIClient.getClient(this).create(APIInterface.class);
        connectUI();
        setUpLiseners();
    }

    public void connectUI() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Feedback");
        }
        seekBar = findViewById(R.id.seekBar);
        tv_username = findViewById(R.id.tv_username);
        tv_email = findViewById(R.id.tv_email);
        tv_feeback = findViewById(R.id.tv_feeback);
        tv_feeback.clearFocus();
        tv_rate = findViewById(R.id.tv_rate);
        // The progress is reset to zero and the maximum is set to 10, so any rating the user picks
        // lies in the range 0 to 10.
        seekBar.setProgress(0);
        seekBar.setMax(10);
        // Name and email are shown for reference only; postFeedback does not put them into the
        // payload.
        tv_email.setText(UtilPref.getEmail(this));
        tv_username.setText(UtilPref.getUserName(this));

    }

    public void setUpLiseners() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // tv_rate is the value that postFeedback reads, so the seek bar and the sent
                // rating stay in step; for example, a progress of 7 shows and sends "7".
                tv_rate.setText(""+progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The feedback text is checked before the rating, and only the first missing input gets a
     * warning. The method returns true only when both are non-empty after trimming.
     */
    public boolean validate() {
        if (CommonUtils.isNonEmpty(tv_feeback.getText().toString().trim())) {
            // A rating of 0 still counts as chosen once tv_rate shows "0", because the check is
            // only for empty text.
            if (CommonUtils.isNonEmpty(tv_rate.getText().toString().trim())) {
                 return true;
            } else {
                CommonUtils.showWarningMessage(FeedbackActivity.this, "Please select  a rating");
            }
        } else {
            CommonUtils.showWarningMessage(FeedbackActivity.this, "Please enter the feedback");

        }
        return false;
    }


    public void postFeedback() {
        if(validate()) {
            FeedbackPayload feedbackPayload = new FeedbackPayload();
            // The untrimmed text is sent, even though validate checks the trimmed version.
            feedbackPayload.setReply(tv_feeback.getText().toString());
            // Every submission from this screen is tagged with the device type "android".
            feedbackPayload.setDevicetype("android");
            // This parses the text that onProgressChanged wrote, so it always holds a whole number
            // from 0 to 10 once the seek bar has moved.
            feedbackPayload.setRating(Integer.parseInt(tv_rate.getText().toString()));
            Call<JsonObject> call = apiInterface.postFeedback("Bearer " +
                    UtilPref.getAuth(this), feedbackPayload);
            // fetchDataListener handles the result: it shows a progress dialog when the call
            // starts and closes the screen on success.
            apiRequest.request(call, fetchDataListener);
        }
    }

    FetchDataListener fetchDataListener = new FetchDataListener() {
        @Override
        public void onFetchStart() {
            RequestQueueService.showProgressDialog(FeedbackActivity.this);

        }

        @Override
        public void onFetchComplete(String data) {
            RequestQueueService.cancelProgressDialog();
            Log.d(TAG, "onFetchComplete: " + data);
            // The toast confirms the send, and the screen then closes, so feedback cannot be sent
            // twice from one visit.
            Toasty.success(FeedbackActivity.this, "Feedback sent").show();
            FeedbackActivity.this.finish();
        }

        @Override
        public void onFetchFailure(String msg) {
            RequestQueueService.cancelProgressDialog();
            // The screen stays open with its input intact, so the user can send again.
            CommonUtils.showFailureMessage(FeedbackActivity.this, msg, "Error! Try Again Later");
            Log.d(TAG, "onFetchFailure: " + msg);
        }

    };


    /**
     * Receives the clicked view but does not use it; every check and the send happen in
     * postFeedback.
     */
    public void submit(View view) {
        postFeedback();
    }
}
