/*
 * Fetches the add-ons for the stored account and shows them in a list the user can filter and pick
 * from. onCreate builds the views and adapter first, then starts the request. The shared
 * fetchDataListener refills dataList in place, so the adapter, which holds the same list, only
 * needs notifyDataSetChanged. Search text goes to the adapter's filter, and the adapter reports
 * selection changes back through selected(), which decides whether the proceed button appears.
 * Progress, errors and the request itself go through ApiRequest and RequestQueueService.
 */
package io.buildrelease.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import es.dmoral.toasty.Toasty;

import io.buildrelease.Adapters.AddonListAdapter;
import io.buildrelease.Interfaces.SelectedAddonInterface;
import io.buildrelease.Network.APIClient;
import io.buildrelease.Network.APIInterface;
import io.buildrelease.Network.ApiRequest;
import io.buildrelease.Network.FetchDataListener;
import io.buildrelease.R;
import io.buildrelease.Utility.RequestQueueService;
import io.buildrelease.Utility.UtilPref;
import io.buildrelease.model.AddonResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Lists the add-ons available to the stored account, searchable by name, with multi-select.
 */
public class AddonListActivity extends AppCompatActivity implements SelectedAddonInterface {
    final String TAG = getClass().getSimpleName();
    APIInterface apiInterface;
    /**
     * Built during field initialization with this activity as its context; ApiRequest only keeps
     * the reference and uses it later when decoding error bodies.
     */
    ApiRequest apiRequest = new ApiRequest(this);
    private RecyclerView recyclerView;
    private AddonListAdapter mAdapter;
    /**
     * The one backing list shared with the adapter; it is cleared and refilled but never
     * reassigned, so the adapter keeps seeing the current data.
     */
    List<AddonResponse.Datum> dataList = new ArrayList<>();
    Button btn_proceed;
    SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addon_list);
        apiInterface = APIClient.getClient(this).create(APIInterface.class);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Add-ons");
        }
        // connectUI must run before getAddons, because the fetch callbacks and the search listener
        // both dereference mAdapter.
        connectUI();
        getAddons();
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

    FetchDataListener fetchDataListener = new FetchDataListener() {
        @Override
        public void onFetchComplete(String data) {
            // The dialog opened by onFetchStart is dismissed before parsing, so it goes away even
            // if parsing throws.
            RequestQueueService.cancelProgressDialog();
            Log.d(TAG, "onFetchComplete: " + data);
            AddonResponse response = new Gson().fromJson(data, AddonResponse.class);
            // Clearing and then adding keeps the list instance the adapter was given; a repeated
            // fetch replaces the entries rather than appending to them.
            dataList.clear();
            dataList.addAll(response.getData());
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFetchFailure(String msg) {
            Log.d(TAG, "onFetchFailure: " + msg);
            Toasty.error(AddonListActivity.this, msg).show();
            // Also reached with no dialog open, when ApiRequest finds no connection;
            // cancelProgressDialog returns early when there is none.
            RequestQueueService.cancelProgressDialog();
        }

        @Override
        public void onFetchStart() {
            RequestQueueService.showProgressDialog(AddonListActivity.this);
        }
    };

    public void connectUI() {
        searchView = findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every keystroke; the filtering itself is done by the adapter's Filter,
                // which runs asynchronously.
                mAdapter.getFilter().filter(newText);
                return false;
            }
        });
        // Expands the search field at once; clearFocus then drops the focus that expanding takes,
        // so the field does not start focused.
        searchView.setIconified(false);
        searchView.clearFocus();

        btn_proceed = findViewById(R.id.btn_proceed);
        // Stays hidden until selected() reports at least one chosen item.
        btn_proceed.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new AddonListAdapter(this, dataList, AddonListActivity.this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears focus again each time the activity returns to the foreground, for the same reason
        // as in connectUI.
        searchView.clearFocus();
    }

    public void getAddons() {
        // The token from preferences is sent as a Bearer Authorization header, and the account id
        // as the account_id query parameter.
        Call<JsonObject> call = apiInterface.getAddonList("Bearer " + UtilPref.getAuth(this),
                UtilPref.getACCID(this));
        apiRequest.request(call, fetchDataListener);
    }

    public void proceed(View view) {
        // The full list is passed so selections hidden by the search still reach the cart.
        mAdapter.proceed(dataList);
    }

    @Override
    public void selected(List<String> list) {
        // Example: ticking one add-on gives a list of size 1 and shows the button; unticking it
        // gives size 0 and hides the button again.
        if (list.size() > 0)
            btn_proceed.setVisibility(View.VISIBLE);
        else
            btn_proceed.setVisibility(View.GONE);
    }
}
