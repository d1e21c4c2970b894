/*
 * Shows the account's current base plan and a searchable list of new base plans, loaded by two
 * chained requests. onCreate wires the views in connectUI and calls getActiveBasePlan. Its
 * listener, fetchDataListenerBasePLan, fills the header from the first active plan and calls
 * getBaseList only when at least one plan exists. The second listener, fetchDataListener, appends
 * the parsed plans to dataList and notifies the adapter. Both requests go through the same
 * ApiRequest and progress dialog helper, carry the stored token with a "Bearer " prefix and the
 * stored account id, and search text is passed to the adapter's filter.
 */
package io.buildrelease.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import es.dmoral.toasty.Toasty;

import io.buildrelease.Adapters.ChangeBasePlanListAdapter;
import io.buildrelease.Network.APIClient;
import io.buildrelease.Network.APIInterface;
import io.buildrelease.Network.ApiRequest;
import io.buildrelease.Network.FetchDataListener;
import io.buildrelease.R;
import io.buildrelease.Utility.CommonUtils;
import io.buildrelease.Utility.RequestQueueService;
import io.buildrelease.Utility.UtilPref;
import io.buildrelease.model.ActiveBasePlan;
import io.buildrelease.model.NewBasePlain;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ChangeBasePlanActivity extends AppCompatActivity {
    final String TAG  = getClass().getSimpleName();
    APIInterface apiInterface;

    TextView tv_deactivationDate,tv_basename,tv_stb,tv_vcnumber,tv_baseplan_status;
    ApiRequest apiRequest=new ApiRequest(this);
    private ChangeBasePlanListAdapter mAdapter;
    private RecyclerView recyclerView;
    SearchView searchView;
    /**
     * Backing list handed to the adapter; it is only appended to, never replaced.
     */
    List<NewBasePlain.Datum> dataList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_base_plan);
        apiInterface = APIClient.getClient(this).create(APIInterface.class);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Change Base Plan");
        }
        connectUI();
        getActiveBasePlan();

    }
    public void connectUI(){
        tv_deactivationDate=findViewById(R.id.tv_deactivationDate);
        tv_basename=findViewById(R.id.tv_basename);
        tv_stb=findViewById(R.id.tv_stb);
        // Subscriber id and VC number come straight from stored preferences, not from the network
        // response.
        tv_stb.setText(UtilPref.getSubIdNo(this));
        searchView = findViewById(R.id.searchView);
        tv_vcnumber=findViewById(R.id.tv_vcnumber);
        tv_vcnumber.setText(UtilPref.getVC(this));
        tv_baseplan_status=findViewById(R.id.tv_baseplan_status);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // mAdapter is only assigned further down in this method, but this callback reads
                // it only when the query text changes after setup.
                mAdapter.getFilter().filter(newText);

                return false;
            }
        });
        // Expands the search field, then drops the focus that expanding gives it, so the field is
        // open but not active on entry.
        searchView.setIconified(false);
        searchView.clearFocus();

        recyclerView=findViewById(R.id.recyclerView);
        mAdapter = new ChangeBasePlanListAdapter(this, dataList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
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

    @Override
    protected void onResume() {
        super.onResume();

    }
    public void getActiveBasePlan() {
        Call<JsonObject> call = apiInterface.getActiveBasePlan("Bearer " + UtilPref.getAuth(this),
                UtilPref.getACCID(this));
        apiRequest.request(call, fetchDataListenerBasePLan);
    }
    FetchDataListener fetchDataListenerBasePLan = new FetchDataListener() {
        @Override
        public void onFetchStart() {
            RequestQueueService.showProgressDialog(ChangeBasePlanActivity.this);
        }

        @Override
        public void onFetchComplete(String data) {
            RequestQueueService.cancelProgressDialog();
            Log.d(TAG, "onFetchComplete: " + data);
            ActiveBasePlan activeBasePlan = new Gson().fromJson(data, ActiveBasePlan.class);
            // Only the first entry of the active plan data is shown; for example, with two active
            // plans the name, status and deactivation date all come from index 0. An empty list
            // shows an info toast, and the new plan list is never requested.
            if (activeBasePlan.getData().size()>0){
                tv_deactivationDate.setText(CommonUtils.dateFormat(activeBasePlan.getData().get(0).getDeactivationDate()));
                tv_basename.setText(activeBasePlan.getData().get(0).getName()); // set the base plan name
                tv_baseplan_status.setText(activeBasePlan.getData().get(0).getStatusLbl());
                // The status label is mapped by CommonUtils.statusColor to a color resource id,
                // which getColor resolves.
                tv_baseplan_status.setTextColor(getResources().getColor(CommonUtils.statusColor(activeBasePlan.getData().get(0).getStatusLbl())));
                // The second request starts only here, after the first progress dialog was
                // cancelled above.
                getBaseList();
            }else {
                Toasty.info(ChangeBasePlanActivity.this,"No current base plan to renew").show();
            }
        }

        @Override
        public void onFetchFailure(String msg) {
            Log.d(TAG, "onFetchFailure: " + msg);
            RequestQueueService.cancelProgressDialog();
        }
    };

    public void getBaseList() {
        // Besides the account id, the brand and operator ids stored in preferences are sent.
        Call<JsonObject> call = apiInterface.getNewBasePlan("Bearer " + UtilPref.getAuth(this),
                UtilPref.getACCID(this),UtilPref.getBrandId(this),UtilPref.getOperatorId(this));
        apiRequest.request(call, fetchDataListener);

    }
    FetchDataListener fetchDataListener = new FetchDataListener() {
        @Override
        public void onFetchStart() {
            RequestQueueService.showProgressDialog(ChangeBasePlanActivity.this);
        }

        @Override
        public void onFetchComplete(String data) {
            RequestQueueService.cancelProgressDialog();
            NewBasePlain newBasePlan = new Gson().fromJson(data, NewBasePlain.class);
            // addAll runs without a clear, so results are appended to whatever dataList already
            // holds.
            dataList.addAll(newBasePlan.getData());
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFetchFailure(String msg) {
            Log.d(TAG, "onFetchFailure: " + msg);
            RequestQueueService.cancelProgressDialog();
        }
    };


}
