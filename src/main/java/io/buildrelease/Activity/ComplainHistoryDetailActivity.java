/*
 * Shows one complaint with its reply thread and lets the user add a reply. The intent carries two
 * JSON strings: "main" is the complaint, which fills the header views and gives the complaint id,
 * and "data" is an array of replies, which extractData loads into the list. submit leads through
 * sendReply to showReplyDialog, which posts the text with that stored complaint id.
 * fetchDataListener handles the post: it closes the progress dialog and parses the response
 * without changing the shown replies.
 */
package io.buildrelease.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.buildrelease.Adapters.ComplainReplyAdapter;
import io.buildrelease.Network.APIClient;
import io.buildrelease.Network.APIInterface;
import io.buildrelease.Network.ApiRequest;
import io.buildrelease.Network.FetchDataListener;
import io.buildrelease.R;
import io.buildrelease.Utility.CommonUtils;
import io.buildrelease.Utility.RequestQueueService;
import io.buildrelease.Utility.UtilPref;
import io.buildrelease.model.ComplainHistoryList;
import io.buildrelease.model.ComplainReplyPayload;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ComplainHistoryDetailActivity extends AppCompatActivity {
    final String TAG = this.getClass().getSimpleName();
    APIInterface apiInterface;
    ApiRequest apiRequest = new ApiRequest(this);
    private RecyclerView recyclerView;
    private ComplainReplyAdapter mAdapter;
    /**
     * Backing list for ComplainReplyAdapter, filled only by extractData from the intent's "data"
     * extra.
     */
    List<ComplainHistoryList.ReplyLbl> dataList = new ArrayList<>();
    /**
     * Its complaint id is set once in onCreate, and every reply sent from this screen uses it.
     */
    ComplainReplyPayload complainReplyPayload = new ComplainReplyPayload();
    TextView tv_complainnumber, tv_opening_remarks, tv_status, tv_username, tv_complain_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_history_detail);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Complaint Details");
        }


        apiInterface = APIClient.getClient(this).create(APIInterface.class);
        // connectUI has to run before extractData, because extractData calls notifyDataSetChanged
        // on mAdapter, which connectUI creates.
        connectUI();
        if (getIntent().getExtras() != null) {
            String data = getIntent().getExtras().getString("data", null);
            ComplainHistoryList.Datum datum = new Gson().fromJson(getIntent().getExtras().getString("main", null), ComplainHistoryList.Datum.class);
            // The replies array is optional; without it the list stays empty while the header is
            // still filled from "main".
            if (data!=null){
                extractData(data);
            }
            tv_complainnumber.setText(datum.getTicketno());
            tv_complain_date.setText(CommonUtils.serverDateFormat(datum.getCreatedAt()));
            tv_opening_remarks.setText(datum.getOpeningRemark());
            // Status codes 1 to 4 map to Open, Pending, Closed and Invalid. Any other code leaves
            // the layout's text, but the color is still set from CommonUtils.statusColor.
            if (datum.getStatus() == 1) {
                tv_status.setText("Open");
            } else if (datum.getStatus() == 2) {
                tv_status.setText("Pending");
            } else if (datum.getStatus() == 3) {
                tv_status.setText("Closed");
            } else if (datum.getStatus() == 4) {
                tv_status.setText("Invalid");
            }
            tv_status.setTextColor(getResources().getColor(CommonUtils.statusColor(datum.getStatus())));
            tv_username.setText(datum.getNameLbl());
            complainReplyPayload.setComplaintId(datum.getId());
            Log.d(TAG, "onCreate: " + data);
        }
    }

    /**
     * Parses a JSON array of reply objects into dataList. Each element is turned back into a
     * string and read by Gson as a ReplyLbl. If an element is not an object, the JSONException is
     * caught and logged: earlier elements stay in the list but the adapter is not notified.
     * Example: with three elements where the third is a number, two replies are added and the
     * refresh is skipped.
     */
    public void extractData(String mainJson) {
        try {
            dataList.clear();
            JSONArray jsonArray = new JSONArray(mainJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                ComplainHistoryList.ReplyLbl replyLbl = new Gson().fromJson(obj.toString(), ComplainHistoryList.ReplyLbl.class);
                dataList.add(replyLbl);
            }
            // One refresh after the loop, not one per item.
            mAdapter.notifyDataSetChanged();

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates the adapter on the empty dataList and finds the header views that onCreate fills
     * next.
     */
    public void connectUI() {
        tv_opening_remarks = findViewById(R.id.tv_opening_remarks);
        recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new ComplainReplyAdapter(this, dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        tv_complainnumber = findViewById(R.id.tv_complainnumber);
        tv_status = findViewById(R.id.tv_status);
        tv_username = findViewById(R.id.tv_username);
        tv_complain_date = findViewById(R.id.tv_complain_date);

    }

    /**
     * Takes a View so it matches the method shape Android uses for click handlers declared in
     * layouts.
     */
    public void submit(View view) {
        sendReply();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void sendReply() {
        showReplyDialog();
    }

    /**
     * Handles the reply post: it shows the progress dialog on start, closes it on either result,
     * and on success only logs and parses the response.
     */
    FetchDataListener fetchDataListener = new FetchDataListener() {
        @Override
        public void onFetchComplete(String data) {
            RequestQueueService.cancelProgressDialog();
            /**
             *Parsing json string data using GSON library
             */
            Log.d(TAG, "onFetchComplete: " + data);
            ComplainHistoryList.ReplyLbl replyLbl  = new Gson().fromJson(data, ComplainHistoryList.ReplyLbl.class);

        }

        @Override
        public void onFetchFailure(String msg) {
            Log.d(TAG, "onFetchFailure: " + msg);
            RequestQueueService.cancelProgressDialog();
        }

        @Override
        public void onFetchStart() {
            //Show a progress bar to user while loading data from server calling from every api call
            RequestQueueService.showProgressDialog(ComplainHistoryDetailActivity.this);
        }
    };



    /**
     * Same dialog as the history screen, except that the complaint id is not set here; it relies
     * on the id that onCreate stored in the payload.
     */
    public void showReplyDialog(){
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.reply_commnt_dialog, null);
        EditText   edt_comment = dialogView.findViewById(R.id.edt_comment);
        Button submitButton = dialogView.findViewById(R.id.buttonSubmit);
        Button cancelButton = dialogView.findViewById(R.id.buttonCancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only text is rejected with a warning and the dialog stays open;
                // accepted text is sent untrimmed.
                if (edt_comment.getText().toString().trim().isEmpty()){
                    CommonUtils.showWarningMessage(ComplainHistoryDetailActivity.this,"Please enter your remark");
                    return;
                }else {
                    complainReplyPayload.setDescription(edt_comment.getText().toString());
                    complainReplyPayload.setUserReplied(1);
                    Log.d(TAG, "onClick: "+new Gson().toJson(complainReplyPayload));
                    Call<JsonObject> call = apiInterface.postComplainReply("Bearer " +
                            (UtilPref.getAuth(ComplainHistoryDetailActivity.this)), complainReplyPayload);
                    apiRequest.request(call, fetchDataListener);

                    // The dialog closes as soon as the request is queued, before any response
                    // arrives.
                    dialog.dismiss();
                }





            }
        });
        dialog.setView(dialogView);
        dialog.show();
    }
}
