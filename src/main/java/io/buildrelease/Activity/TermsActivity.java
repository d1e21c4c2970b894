/*
 * Shows terms and conditions fetched from the server in a list. onCreate builds the API interface,
 * sets up the RecyclerView over dataList, then requests the terms with the stored token. A
 * progress dialog runs for the length of the request. The listener parses the response into
 * TermsResponse, refills dataList in place and notifies the adapter. The Up arrow closes the
 * screen.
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

import io.buildrelease.Adapters.TermsAdapter;
import io.buildrelease.Network.APIClient;
import io.buildrelease.Network.APIInterface;
import io.buildrelease.Network.ApiRequest;
import io.buildrelease.Network.FetchDataListener;
import io.buildrelease.R;
import io.buildrelease.Utility.RequestQueueService;
import io.buildrelease.Utility.UtilPref;
import io.buildrelease.model.TermsResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class TermsActivity extends AppCompatActivity {

    final String TAG = getClass().getSimpleName();


    private TermsAdapter mAdapter;
    private RecyclerView recyclerView;
    APIInterface apiInterface;
    ApiRequest apiRequest = new ApiRequest(this);

    /**
     * The adapter holds this same instance, so it is refilled in place rather than replaced.
     */
    List<TermsResponse.Datum> dataList = new ArrayList<>();

    FetchDataListener fetchDataListener = new FetchDataListener() {

        @Override
        public void onFetchComplete(String data) {
            RequestQueueService.cancelProgressDialog();

            Log.d(TAG, "onFetchComplete: " + data);
            TermsResponse termsResponse = new Gson().fromJson(data, TermsResponse.class);
            // Clearing first means a repeated fetch replaces the rows instead of appending
            // duplicates.
            dataList.clear();
            dataList.addAll(termsResponse.getData());
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFetchFailure(String msg) {
            Log.d(TAG, "onFetchFailure: " + msg);
            // Only the dialog is dismissed; the list keeps whatever rows it had, none on a first
            // load.
            RequestQueueService.cancelProgressDialog();
        }

        @Override
        public void onFetchStart() {
            if (TermsActivity.this != null)
                RequestQueueService.showProgressDialog(TermsActivity.this);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);

        // Must be built before getTerms runs.
        apiInterface = APIClient.getClient(TermsActivity.this).create(APIInterface.class);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Terms & Condition");
        }
        // Must come before getTerms, since onFetchComplete calls notifyDataSetChanged on mAdapter.
        connectUI();
        getTerms();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The Up arrow enabled in onCreate arrives under this id.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public void connectUI() {
        recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new TermsAdapter(this, dataList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    public void getTerms() {

        // The stored token is sent as a bearer header; the response is handled by
        // fetchDataListener.
        Call<JsonObject> call = apiInterface.getTerms("Bearer " + UtilPref.getAuth(this));
        apiRequest.request(call, fetchDataListener);
    }


}
