/*
 * Shows a list of frequently asked questions loaded from the server. onCreate builds the API
 * interface, connectUI gives dataList to FaqAdapter, and getFaq sends the request with
 * fetchDataListener as its callback. On success the JSON is parsed into FAQResponse, and its items
 * replace the contents of the same dataList that the adapter holds, which is then redrawn. A
 * progress dialog is shown when the fetch starts and cancelled on both success and failure.
 */
package io.buildrelease.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.buildrelease.Adapters.FaqAdapter;
import io.buildrelease.Network.APIClient;
import io.buildrelease.Network.APIInterface;
import io.buildrelease.Network.ApiRequest;
import io.buildrelease.Network.FetchDataListener;
import io.buildrelease.R;
import io.buildrelease.Utility.RequestQueueService;
import io.buildrelease.Utility.UtilPref;
import io.buildrelease.model.FAQResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FAQActivity extends AppCompatActivity {
    /**
     * Log tag taken from the runtime class name.
     */
    final String TAG = getClass().getSimpleName();
    private RecyclerView recyclerView;
    private FaqAdapter mAdapter;
    APIInterface apiInterface;
    ApiRequest apiRequest = new ApiRequest(this);
    /**
     * This is shared with FaqAdapter. It is only cleared and refilled in place, so the adapter
     * keeps seeing the current rows.
     */
    List<FAQResponse.Datum> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        // getFaq depends on this, so it has to be created before that call at the end of onCreate.
        apiInterface = APIClient.getClient(this).create(APIInterface.class);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("FAQ's");
        }
        connectUI();
        getFaq();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public void connectUI() {
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter is given dataList itself, which onFetchComplete later refills.
        mAdapter = new FaqAdapter(this, dataList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }


    FetchDataListener fetchDataListener = new FetchDataListener() {
        @Override
        public void onFetchStart() {
            if (FAQActivity.this != null) {
                RequestQueueService.showProgressDialog(FAQActivity.this);
            }
        }

        @Override
        public void onFetchComplete(String data) {
            RequestQueueService.cancelProgressDialog();
            Log.d(TAG, "onFetchComplete: " + data);
            // The whole body is parsed as FAQResponse, and its data list becomes the full set of
            // rows, replacing all earlier ones.
            FAQResponse faqResponse = new Gson().fromJson(data, FAQResponse.class);
            dataList.clear();
            dataList.addAll(faqResponse.getData());
            // A full redraw, because every row may differ from what was shown before.
            mAdapter.notifyDataSetChanged();

        }

        @Override
        public void onFetchFailure(String msg) {
            Log.d(TAG, "onFetchFailure: " + msg);
            // On failure only the dialog is closed; rows from any earlier load are left as they
            // were.
            RequestQueueService.cancelProgressDialog();
        }

    };

    public void getFaq() {
        // Sends the stored auth value with a "Bearer " prefix, and the answer goes to
        // fetchDataListener.
        Call<JsonObject> call = apiInterface.getFaq("Bearer " + UtilPref.getAuth(this));
        apiRequest.request(call, fetchDataListener);
    }


}
