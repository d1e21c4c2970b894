/*
 * Lists the user's complaints and lets them post a reply to any of them. onCreate sets up the
 * RecyclerView and then getHistory fetches the list, which fetchDataListener puts into dataList.
 * The adapter gets a ComplainReplyInterface callback; when it fires, showReplyDialog asks for text
 * and posts it. A successful reply triggers getHistory again, so the list is fetched fresh. One
 * ComplainReplyPayload object is shared by every reply, and each submit overwrites its fields.
 */
package io.buildrelease.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.buildrelease.Adapters.ComplainHistoryAdapter;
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

import retrofit2.Call;

public class ComplainHistory extends AppCompatActivity {
    final String TAG = this.getClass().getSimpleName();
    APIInterface apiInterface;
    ApiRequest   apiRequest = new ApiRequest(this);
    private RecyclerView             recyclerView;
    private ComplainHistoryAdapter   mAdapter;
    List<ComplainHistoryList.Datum> dataList = new ArrayList<>();
    /**
     * Reused for every reply; description, the user-replied flag and the complaint id are all set
     * again on each submit.
     */
    ComplainReplyPayload            complainReplyPayload =  new ComplainReplyPayload();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_history);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Complaint History");
        }
        apiInterface = APIClient.getClient(this).create(APIInterface.class);
        connectUI();
        getHistory();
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
    /**
     * Callback through which the adapter reports a reply request; the implementation in connectUI
     * uses only complaintId and ignores the view and position.
     */
    public interface ComplainReplyInterface {
        public void sendReply(View v, int position, int complaintId);//The method for handling your events, they will be handled in the activity
    }
    public void connectUI() {
        recyclerView = findViewById(R.id.recyclerView);
        // dataList is passed in empty and filled later by fetchDataListener, so the adapter shows
        // nothing until the first response.
        mAdapter = new ComplainHistoryAdapter(this, dataList,new ComplainReplyInterface() {
            @Override
            public void sendReply(View v, int position,int complaintId) {
                showReplyDialog(complaintId);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }





    /**
     * Handles the complaint-list request: shows the progress dialog on start and closes it on
     * success or failure.
     */
    FetchDataListener fetchDataListener = new FetchDataListener() {
        @Override
        public void onFetchComplete(String data) {
            RequestQueueService.cancelProgressDialog();
            /**
             *Parsing json string data using GSON library
             */
            Log.d(TAG, "onFetchComplete: " + data);
          ComplainHistoryList complainHistoryList  = new Gson().fromJson(data, ComplainHistoryList.class);
           // Clearing before addAll replaces the old list, so repeated fetches (such as after a
           // reply) do not duplicate rows.
           dataList.clear();
           dataList.addAll(complainHistoryList.getData());
           mAdapter.notifyDataSetChanged();

        }

        @Override
        public void onFetchFailure(String msg) {
            Log.d(TAG, "onFetchFailure: " + msg);
            RequestQueueService.cancelProgressDialog();
        }

        @Override
        public void onFetchStart() {
            //Show a progress bar to user while loading data from server calling from every api call
            RequestQueueService.showProgressDialog(ComplainHistory.this);
        }
    };
    /**
     * Handles the reply post. On success it asks for the whole history again, and
     * fetchDataListener delivers the new rows later.
     */
    FetchDataListener fetchReplyDataListener = new FetchDataListener() {
        @Override
        public void onFetchComplete(String data) {
            RequestQueueService.cancelProgressDialog();
            /**
             *Parsing json string data using GSON library
             */
            Log.d(TAG, "onFetchComplete: " + data);
            ComplainHistoryList.ReplyLbl replyLbl  = new Gson().fromJson(data, ComplainHistoryList.ReplyLbl.class);
           getHistory();
            // This refresh runs before the new history has arrived, so it redraws the current
            // rows; the updated rows come through fetchDataListener.
            mAdapter.notifyDataSetChanged();

        }

        @Override
        public void onFetchFailure(String msg) {
            Log.d(TAG, "onFetchFailure: " + msg);
            RequestQueueService.cancelProgressDialog();
        }

        @Override
        public void onFetchStart() {
            //Show a progress bar to user while loading data from server calling from every api call
            RequestQueueService.showProgressDialog(ComplainHistory.this);
        }
    };

/**
 * Builds a reply dialog from a custom layout for the given complaint. The view is inflated with no
 * parent because the AlertDialog gives it a container through setView.
 */
public void showReplyDialog(int complaintID){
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
            // Empty or whitespace-only text shows a warning and leaves the dialog open. Other text
            // is sent untrimmed, so "  ok " is posted with its spaces.
            if (edt_comment.getText().toString().trim().isEmpty()){
                CommonUtils.showWarningMessage(ComplainHistory.this,"Please enter your remark");
                return;
            }else {
                complainReplyPayload.setDescription(edt_comment.getText().toString());
                complainReplyPayload.setUserReplied(1);
                // The complaint id comes from the adapter callback, so the shared payload always
                // points at the complaint the user tapped.
                complainReplyPayload.setComplaintId(complaintID);
                Log.d(TAG, "onClick: "+new Gson().toJson(complainReplyPayload));
                Call<JsonObject> call = apiInterface.postComplainReply("Bearer " +
                        (UtilPref.getAuth(ComplainHistory.this)), complainReplyPayload);
                apiRequest.request(call, fetchReplyDataListener);

                // The dialog closes right after the request is queued; it does not wait for the
                // result.
                dialog.dismiss();
            }





        }
    });
    dialog.setView(dialogView);
    dialog.show();
}
    /**
     * Fetches the user's complaints with the stored token as a Bearer header. It is called from
     * onCreate and again after each successful reply.
     */
    public void getHistory() {

        Call<JsonObject> call = apiInterface.getComplainHistory("Bearer " +
                (UtilPref.getAuth(this)));
        apiRequest.request(call, fetchDataListener);

    }


}
