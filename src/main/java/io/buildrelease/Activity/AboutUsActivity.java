/*
 * Fetches About Us entries from the server and shows them in a vertical list. onCreate builds the
 * Retrofit service, enables the Up button, wires the RecyclerView to an adapter over dataList in
 * connectUI, then starts the request in getAboutUs. ApiRequest runs the call and reports back
 * through fetchDataListener, which shows a progress dialog at start and cancels it on success or
 * failure. On success the JSON string is parsed with Gson, and dataList, the list handed to the
 * adapter, is refilled before the adapter is notified.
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

import io.buildrelease.Adapters.AbouUsAdapter;
import io.buildrelease.Network.APIClient;
import io.buildrelease.Network.APIInterface;
import io.buildrelease.Network.ApiRequest;
import io.buildrelease.Network.FetchDataListener;
import io.buildrelease.R;
import io.buildrelease.Utility.RequestQueueService;
import io.buildrelease.Utility.UtilPref;
import io.buildrelease.model.AboutUsResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AboutUsActivity extends AppCompatActivity {
    final String TAG  = getClass().getSimpleName();
    APIInterface apiInterface;
    private RecyclerView recyclerView;
    private AbouUsAdapter mAdapter;
    ApiRequest apiRequest=new ApiRequest(this);
    /**
     * Created once and never reassigned, so the list passed to the adapter in connectUI is the
     * same object that onFetchComplete refills.
     */
    List<AboutUsResponse.Datum> dataList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        apiInterface = APIClient.getClient(this).create(APIInterface.class);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("About Us");
        }
        // connectUI runs before getAboutUs so that mAdapter exists by the time onFetchComplete
        // calls notifyDataSetChanged on it.
        connectUI();
        getAboutUs();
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
        recyclerView=findViewById(R.id.recyclerView);
        mAdapter = new AbouUsAdapter(this, dataList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    public void getAboutUs() {
        // The stored auth token is sent with a "Bearer " prefix.
        Call<JsonObject> call = apiInterface.getAboutUs("Bearer " + UtilPref.getAuth(this));
        apiRequest.request(call, fetchDataListener);
    }
    FetchDataListener fetchDataListener = new FetchDataListener() {
        @Override
        public void onFetchStart() {
           if (AboutUsActivity.this!=null)
               RequestQueueService.showProgressDialog(AboutUsActivity.this);
        }

        @Override
        public void onFetchComplete(String data) {
            RequestQueueService.cancelProgressDialog();
            Log.d(TAG, "onFetchComplete: " + data);
            AboutUsResponse aboutUsResponse = new Gson().fromJson(data, AboutUsResponse.class);
            // Clearing before addAll makes each successful fetch replace the list instead of
            // appending to it.
            dataList.clear();
            dataList.addAll(aboutUsResponse.getData());
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFetchFailure(String msg) {
            // A failure only logs and hides the dialog; the list keeps whatever it held before.
            Log.d(TAG, "onFetchFailure: " + msg);
            RequestQueueService.cancelProgressDialog();
        }
    };
}
