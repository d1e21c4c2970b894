/*
 * Lists the recharge periods for the bouquet ids passed in the intent, then acts on the period the
 * user picks. onCreate reads the "data" and "type" extras, builds the list and fetches the
 * periods. The fetch listener refills dataList and refreshes the adapter, which reports a tap
 * through selectedID. A "change_base" type posts a change-base-plan request and closes the task
 * stack on success. Any other type opens PaymentActivity with the checkout URL and a form-encoded
 * body. ids and type are shared by the fetch, the selection handler and changeBasePlan.
 */
package io.buildrelease.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.buildrelease.Adapters.RechargeListAdapter;
import io.buildrelease.Interfaces.SelectedPeriodInterfaceAddon;
import io.buildrelease.Network.APIClient;
import io.buildrelease.Network.APIInterface;
import io.buildrelease.Network.ApiRequest;
import io.buildrelease.Network.FetchDataListener;
import io.buildrelease.R;
import io.buildrelease.Utility.CommonUtils;
import io.buildrelease.Utility.RequestQueueService;
import io.buildrelease.Utility.UtilPref;
import io.buildrelease.model.ChangeBasePlanBody;
import io.buildrelease.model.RechargePayload;
import io.buildrelease.model.RechargeResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class RechargePeriodActivity extends AppCompatActivity implements SelectedPeriodInterfaceAddon {

    final String TAG = getClass().getSimpleName();
    /**
     * Created when the field is initialised, so it holds this activity from construction onward.
     * Both listeners below receive their callbacks through it.
     */
    ApiRequest apiRequest = new ApiRequest(this);
    private RecyclerView recyclerView;
    private RechargeListAdapter mAdapter;
    /**
     * The adapter gets this same list instance in connectUI, so it must be refilled in place and
     * never reassigned.
     */
    List<RechargeResponse.Data.Rp0> dataList = new ArrayList<>();
    /**
     * Raw bouquet id string from the "data" extra. selectedID splits it on hyphens, while
     * changeBasePlan sends it as it is. It stays empty when the intent has no extras.
     */
    String ids = "";
    Boolean addon = false;
    String url = "";
    /**
     * type comes from the "type" extra and decides the branch in selectedID. posturl is the
     * payment target, set once in onCreate.
     */
    String type, posturl;
    APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_period);

        // The checkout URL is built once here and reused for every selection. The auth value goes
        // in the posted body as "pa", never in the URL.
        posturl = "https://billing.example/portal/index.php?r=portal/online-pay/checkout";
        // A custom client (user type -1) pays at the payment URL stored on the splash screen.
        if (UtilPref.getUsertype(this) == -1 && UtilPref.getCustompaymenturl(this) != null)
            posturl = UtilPref.getCustompaymenturl(this) + "?r=portal/online-pay/checkout";

        apiInterface = APIClient.getClient(RechargePeriodActivity.this).create(APIInterface.class);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Recharge Period");
        }

        // Without extras, ids keeps its empty default and type stays null. selectedID calls
        // type.equals, so callers are expected to pass "type".
        if (getIntent().getExtras() != null) {
            ids = getIntent().getExtras().getString("data");
            type = getIntent().getExtras().getString("type");
        }
        // connectUI must run before getRechargePeriods, because the fetch callback calls
        // mAdapter.notifyDataSetChanged and mAdapter is only created in connectUI.
        connectUI();
        getRechargePeriods();
    }


    /**
     * Handles the period fetch. onFetchStart shows the shared progress dialog, and both the
     * success and failure paths dismiss it.
     */
    FetchDataListener rechargePeriodListener = new FetchDataListener() {
        @Override
        public void onFetchComplete(String data) {
            RequestQueueService.cancelProgressDialog();
            Log.d(TAG, "onFetchComplete: " + data);
            // Only data.rp0 from the parsed response feeds the list.
            RechargeResponse rechargeResponse = new Gson().fromJson(data, RechargeResponse.class);
            // Clearing before adding means a repeated fetch replaces the rows instead of appending
            // to them.
            dataList.clear();
            dataList.addAll(rechargeResponse.getData().getRp0());
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFetchFailure(String msg) {
            Log.d(TAG, "onFetchFailure: " + msg);
            CommonUtils.showFailureMessage(RechargePeriodActivity.this, msg, "Something went wrong... Try Again");
            RequestQueueService.cancelProgressDialog();
        }

        @Override
        public void onFetchStart() {
            RequestQueueService.showProgressDialog(RechargePeriodActivity.this);
        }
    };

    /**
     * Handles the change-base-plan post. On success it shows the server's message and calls
     * finishAffinity, which closes this activity and every activity below it in the same task.
     */
    FetchDataListener changeBasePlanListener = new FetchDataListener() {
        @Override
        public void onFetchComplete(String data) {
            RequestQueueService.cancelProgressDialog();
            CommonUtils.showSuccessMessage(RechargePeriodActivity.this, data, "Change Base Plan Requested");
            finishAffinity();
        }

        @Override
        public void onFetchFailure(String msg) {
            Log.d(TAG, "onFetchFailure: " + msg);
            CommonUtils.showFailureMessage(RechargePeriodActivity.this, msg, "Something went wrong... Try Again");
            RequestQueueService.cancelProgressDialog();
        }

        @Override
        public void onFetchStart() {
            RequestQueueService.showProgressDialog(RechargePeriodActivity.this);
        }
    };


    /**
     * Builds a form-encoded body in which every value is UTF-8 URL-encoded and each bouquet id
     * becomes its own bouque_ids[] pair. For example, account A1, period 7, remark "remark", type
     * renew and ids [3, 4] give
     * account_ids=A1&rperiod_id=7&remark=remark&type=renew&bouque_ids[]=3&bouque_ids[]=4.
     */
    public String getPostData(String AccountId, String type, String rperiod_id, String Remark, final List<String> Bouqueids) {
        String postData = "";
        try {
            postData = "account_ids=" + URLEncoder.encode(AccountId, "UTF-8") + "&rperiod_id="
                    + URLEncoder.encode(rperiod_id, "UTF-8")
                    + "&remark=" + URLEncoder.encode(Remark, "UTF-8")
                    + "&type=" + URLEncoder.encode(type, "UTF-8");

            for (String item :
                    Bouqueids) {
                postData = postData + "&bouque_ids[]=" + URLEncoder.encode(item, "UTF-8");
            }


        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a standard charset, so this branch is not expected to run. If it did, the
            // returned string would be empty or hold only the pairs appended so far.
            e.printStackTrace();
            Log.d(TAG, "getpaymentUrl: " + e);
        }
        Log.d(TAG, "getPostData: " + postData);
        return postData;
    }

    public void buildURL(String rperiod_id, List<String> Bouqueids, String AccountId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("http")
                .authority("billing.example")
                .appendPath("portal")
                .appendPath("index.php")
                .appendQueryParameter("rperiod_id", rperiod_id)
                .appendQueryParameter("account_id", AccountId)
                .appendQueryParameter("type", type)
                .appendQueryParameter("r", "portal/online-pay/checkout");
        for (String item :
                Bouqueids) {
            builder.appendQueryParameter("bouque_id[]", item);
        }

        url = builder.build().toString();
        Log.d(TAG, "buildURL: " + url);
    }


    /**
     * The adapter is given dataList and this activity as its selection callback, so a tap on a row
     * reaches selectedID.
     */
    public void connectUI() {
        recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new RechargeListAdapter(this, dataList, RechargePeriodActivity.this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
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
     * Sends the bearer token, the raw ids string and the stored account id wrapped in a
     * RechargePayload. The reply arrives in rechargePeriodListener.
     */
    public void getRechargePeriods() {
        Call<JsonObject> call = apiInterface.getRechargeRenewalNew("Bearer " + UtilPref.getAuth(this), ids,
                new RechargePayload(UtilPref.getACCID(RechargePeriodActivity.this)));
        apiRequest.request(call, rechargePeriodListener);
    }

    /**
     * Called by the adapter with the id of the chosen period.
     */
    @Override
    public void selectedID(String id) {
        // The pattern splits on hyphens and swallows any whitespace around them, so "12 - 15-20"
        // becomes [12, 15, 20]. Only the payment branch uses this list.
        List<String> bouqueIds = Arrays.asList(ids.split("\\s*-\\s*"));
        if (type.equals("change_base"))
            changeBasePlan(id);
        else {
            Intent intent = new Intent(RechargePeriodActivity.this, PaymentActivity.class);
            intent.putExtra("url", posturl);
            // The auth value is encoded with Uri.encode and appended as one more pair after the
            // form body. PaymentActivity receives the target URL and this body as extras.
            intent.putExtra("postdata", getPostData(UtilPref.getACCID(RechargePeriodActivity.this), type, id, "remark", bouqueIds)
                    + "&pa=" + Uri.encode(UtilPref.getAuth(RechargePeriodActivity.this)));
            startActivity(intent);
        }
    }


    /**
     * Sends action 2 with a fixed remark, the chosen period and the unsplit ids string. The
     * payment path, by contrast, splits the ids into separate pairs.
     */
    private void changeBasePlan(String rperiod_id) {
        ChangeBasePlanBody basePlanBody = new ChangeBasePlanBody();
        basePlanBody.setAccountId(UtilPref.getACCID(RechargePeriodActivity.this));
        basePlanBody.setAction(2);
        basePlanBody.setRemark("remark");
        basePlanBody.setRperiodId(rperiod_id);
        basePlanBody.setBouqueId(ids);

        Call<JsonObject> call = apiInterface.setChangeBasePlan(
                "Bearer " + UtilPref.getAuth(RechargePeriodActivity.this), basePlanBody);

        apiRequest.request(call, changeBasePlanListener);
    }
}
