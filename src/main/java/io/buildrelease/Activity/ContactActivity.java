/*
 * Shows a list of contact entries loaded from the server in a RecyclerView. onCreate builds the
 * API interface, then connectUI hands dataList to ContactUsAdapter, and getContactUs sends the
 * request with fetchDataListener as its callback. On success the listener parses the JSON into
 * ContactUs, refills the same dataList and tells the adapter to redraw. A progress dialog from
 * RequestQueueService is shown when the fetch starts and cancelled on both success and failure.
 * connectUI runs before getContactUs so that mAdapter is already set when a response comes back.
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

import io.buildrelease.Adapters.ContactUsAdapter;
import io.buildrelease.Network.APIClient;
import io.buildrelease.Network.APIInterface;
import io.buildrelease.Network.ApiRequest;
import io.buildrelease.Network.FetchDataListener;
import io.buildrelease.R;
import io.buildrelease.Utility.RequestQueueService;
import io.buildrelease.Utility.UtilPref;
import io.buildrelease.model.ContactUs;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ContactActivity extends AppCompatActivity {
    /**
     * Log tag taken from the runtime class name, so it reads ContactActivity here.
     */
    final String TAG = getClass().getSimpleName();
    private RecyclerView recyclerView;
    private ContactUsAdapter mAdapter;
    APIInterface apiInterface;
    ApiRequest apiRequest = new ApiRequest(this);
    /**
     * Holds the rows that the adapter shows. It is cleared and refilled in place on each
     * successful fetch and never reassigned.
     */
    List<ContactUs.Datum>dataList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // This must be built before getContactUs runs, because that method calls through
        // apiInterface.
        apiInterface = APIClient.getClient(this).create(APIInterface.class);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Contact Us");
        }
        connectUI();
        getContactUs();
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
        // The adapter is given dataList itself, the same list object that onFetchComplete later
        // clears and refills.
        mAdapter = new ContactUsAdapter(this, dataList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }


    FetchDataListener fetchDataListener = new FetchDataListener() {
        @Override
        public void onFetchStart() {
            if (ContactActivity.this != null) {
                RequestQueueService.showProgressDialog(ContactActivity.this);
            }
        }

        @Override
        public void onFetchComplete(String data) {
            RequestQueueService.cancelProgressDialog();
            Log.d(TAG, "onFetchComplete: " + data);
            // The whole body is parsed as ContactUs, and its data list then replaces every current
            // row.
            ContactUs contactUs = new Gson().fromJson(data, ContactUs.class);
            dataList.clear();
            dataList.addAll(contactUs.getData());
            // A full redraw, because any number of rows may have changed, from none to all.
            mAdapter.notifyDataSetChanged();

        }
        @Override
        public void onFetchFailure(String msg) {
            Log.d(TAG, "onFetchFailure: " + msg);
            // On failure only the dialog is closed, so rows from an earlier successful load stay
            // on screen.
            RequestQueueService.cancelProgressDialog();
        }

    };

        public void getContactUs() {
            // The stored auth value is sent with a "Bearer " prefix in front of it.
            Call<JsonObject> call = apiInterface.getContactUs("Bearer " + UtilPref.getAuth(this));
            apiRequest.request(call, fetchDataListener);
        }

}
