/*
 * Lists the account's active plans, lets the user tick some of them and removes the ticked ones
 * after asking for a remark. onCreateView builds the network objects, wires the remove button and
 * calls getSubscriptionDetails, whose listener parses the reply into ActiveBasePlan and hands it
 * to updateActiveSubscription to fill the list. The adapter reports ticks through onSelectedIds,
 * which keeps the shared selected list and the button's visibility in step. The button opens
 * showRemarkDialog, which turns selected into a RemoveBouquetBody for removeBouquet. A successful
 * removal clears the selection and fetches the list again.
 */
package io.buildrelease.Fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.buildrelease.Adapters.MyPlansAdapter;
import io.buildrelease.Network.APIClient;
import io.buildrelease.Network.APIInterface;
import io.buildrelease.Network.ApiRequest;
import io.buildrelease.Network.FetchDataListener;
import io.buildrelease.R;
import io.buildrelease.Utility.CommonUtils;
import io.buildrelease.Utility.RequestQueueService;
import io.buildrelease.Utility.UtilPref;
import io.buildrelease.model.ActiveBasePlan;
import io.buildrelease.model.RemoveBouquetBody;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyPlans extends Fragment  implements MyPlansAdapter.SelectRemoveBouquetListener {

    View rootView;
    Button btn_remove;
    MyPlansAdapter myPlansAdapter;
    RecyclerView rv_my_plans;
    LinearLayout ll_myplans;
    LinearLayout linearLayoutSubscription;
    TextView tv_sub_nodata;
    String TAG = getClass().getSimpleName();
    APIInterface apiInterface;
    private ApiRequest apiRequest;
    /**
     * Plans the user has ticked, refilled by onSelectedIds and read by the submit button; it is
     * cleared after a successful removal.
     */
    List<ActiveBasePlan.Datum> selected=new ArrayList<>();


    /**
     * The fragment is not yet attached when its constructor runs, so getActivity() is null and
     * getSubscriptionDetails returns before making a request; the list is loaded by the call in
     * onCreateView.
     */
    public MyPlans() {
        getSubscriptionDetails();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // apiRequest and apiInterface are created here before the first fetch;
        // getSubscriptionDetails and removeBouquet both use them, so neither may send a request
        // before this point.
        apiRequest = new ApiRequest(getActivity());
        apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
        rootView = inflater.inflate(R.layout.fragment_plans, container, false);
        connectUI(rootView);
        getSubscriptionDetails();
        return rootView;
    }

    public void connectUI(View view) {
        tv_sub_nodata = view.findViewById(R.id.tv_sub_nodata);
        linearLayoutSubscription = view.findViewById(R.id.insert);
        rv_my_plans = view.findViewById(R.id.rv_my_plans);
        ll_myplans = view.findViewById(R.id.ll_my_plans);
        btn_remove = view.findViewById(R.id.btn_remove);

        btn_remove.setOnClickListener(v -> {
            showRemarkDialog();
        });

    }
    
    /**
     * Gives the list a fresh adapter on each reply and registers this fragment as its selection
     * listener, so ticks reach onSelectedIds. An empty data list hides the plan section and shows
     * the no-data text instead.
     */
    public void updateActiveSubscription(ActiveBasePlan activeBasePlan) {
        if (getActivity() == null) {
            return;
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        List<ActiveBasePlan.Datum> dataList = activeBasePlan.getData();
        if (!dataList.isEmpty()) {
            myPlansAdapter = new MyPlansAdapter(getActivity(), dataList);
            myPlansAdapter.setListener(this);
            rv_my_plans.setLayoutManager(mLayoutManager);
            rv_my_plans.setAdapter(myPlansAdapter);

        } else {
            ll_myplans.setVisibility(View.GONE);
            tv_sub_nodata.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Asks for a remark before removal; the dialog closes only on cancel or on a non-empty trimmed
     * remark, and a blank remark leaves it open with a warning.
     */
    public void showRemarkDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        View dialogView = getLayoutInflater().inflate(R.layout.reply_commnt_dialog, null);
        EditText edt_comment = dialogView.findViewById(R.id.edt_comment);
        Button buttonSubmit = dialogView.findViewById(R.id.buttonSubmit);
        Button buttonCancel = dialogView.findViewById(R.id.buttonCancel);

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!edt_comment.getText().toString().trim().isEmpty()) {

                    RemoveBouquetBody removeBouquetBody = new RemoveBouquetBody();
                    removeBouquetBody.setRemark(edt_comment.getText().toString().trim());
                    // The two lists are filled in the same loop, so index i of each refers to the
                    // same plan: with two plans ticked, accountIds holds both account ids and
                    // subs_tran_ids both ids as strings, in selection order.
                    ArrayList<String> accountIds=new ArrayList<>();
                    ArrayList<String> subscription_tran_id=new ArrayList<>();
                    for(ActiveBasePlan.Datum data:selected){
                        accountIds.add(data.getAccountId());
                        subscription_tran_id.add(data.getId().toString());
                    }

                    removeBouquetBody.setAccountIds(accountIds);
                    removeBouquetBody.setSubs_tran_ids(subscription_tran_id);

                    // The dialog is dismissed as soon as the request is handed off, not when it
                    // finishes; the outcome shows only through removeBouquet's listener.
                    removeBouquet(removeBouquetBody);
                    alertDialog.dismiss();

                } else {
                    CommonUtils.showWarningMessage(getActivity(), "Please enter your remark");
                }

            }
        });
        alertDialog.setView(dialogView);
        alertDialog.show();

    }

    public void removeBouquet(RemoveBouquetBody removeBouquetBody) {
        if (getActivity() == null) {
            return;
        }
        // The stored auth token is sent as a Bearer header, the same form getSubscriptionDetails
        // uses.
        Call<JsonObject> responseCall = apiInterface.removeBouquet("Bearer " + UtilPref.getAuth(getActivity()), removeBouquetBody);

        apiRequest.request(responseCall, new FetchDataListener() {
            @Override
            public void onFetchComplete(String jsonResponse) {
                RequestQueueService.cancelProgressDialog();
                // After success the ticked plans are gone, so the button is hidden and selected is
                // emptied before the list is fetched again; otherwise the old selection would stay
                // behind.
                btn_remove.setVisibility(View.GONE);
                selected.clear();
                getSubscriptionDetails();
            }

            @Override
            public void onFetchFailure(String failureResponse) {
                // On failure only the progress dialog closes; the selection and the remove button
                // stay as they were, so the user can submit again.
                RequestQueueService.cancelProgressDialog();
            }

            @Override
            public void onFetchStart() {
                if (getActivity() == null) {
                    return;
                }
                RequestQueueService.showProgressDialog(getActivity());
            }
        });

    }

    public void getSubscriptionDetails() {
        if (getActivity() == null) {
            return;
        }
        // Plans are looked up by the stored account id; the guard above keeps this from running
        // while the fragment is detached.
        Call<JsonObject> responseCall = apiInterface.getSubscriptionHistory("Bearer " + UtilPref.getAuth(getActivity()), UtilPref.getACCID(getActivity()));
        apiRequest.request(responseCall, fetchDataListenerSubcription);
    }

    /**
     * Field listener shared by every call to getSubscriptionDetails, including the reload after a
     * removal.
     */
    FetchDataListener fetchDataListenerSubcription = new FetchDataListener() {
        @Override
        public void onFetchComplete(String jsonResponse) {
            RequestQueueService.cancelProgressDialog();
            Log.d(TAG, "onFetchComplete: active plan " + jsonResponse);
            // Parses the raw JSON into ActiveBasePlan before updating the list;
            // updateActiveSubscription then returns early if the fragment has been detached
            // meanwhile.
            ActiveBasePlan activeBasePlan = new Gson().fromJson(jsonResponse, ActiveBasePlan.class);
            updateActiveSubscription(activeBasePlan);
        }

        @Override
        public void onFetchFailure(String failureResponse) {
            RequestQueueService.cancelProgressDialog();
        }

        @Override
        public void onFetchStart() {
            if (getActivity() == null) {
                return;
            }
            RequestQueueService.showProgressDialog(getActivity());
        }
    };

    @Override
    public void onSelectedIds(List<ActiveBasePlan.Datum> removeselected) {
        selected.clear();
        selected.addAll(removeselected);
        if(removeselected.size()>0){
            btn_remove.setVisibility(View.VISIBLE);
        }else{
            btn_remove.setVisibility(View.GONE);
        }

    }
}
