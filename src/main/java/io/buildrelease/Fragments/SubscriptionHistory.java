/*
 * Loads the account's subscription history once per created view and shows it in a list.
 * onCreateView builds the network objects, sets up the list in connectUI and then calls
 * getSubscriptionHistory. The shared fetchDataListener parses the reply into
 * SubscriptionHistoryData and refills dataList, which the adapter reads directly.
 */
package io.buildrelease.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.buildrelease.Adapters.SubscriptionHistoryAdapter;
import io.buildrelease.Network.APIClient;
import io.buildrelease.Network.APIInterface;
import io.buildrelease.Network.ApiRequest;
import io.buildrelease.Network.FetchDataListener;
import io.buildrelease.R;
import io.buildrelease.Utility.RequestQueueService;
import io.buildrelease.Utility.UtilPref;
import io.buildrelease.model.SubscriptionHistoryData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SubscriptionHistory extends Fragment {

    final String TAG = getClass().getSimpleName();
    private ApiRequest apiRequest;
    private APIInterface apiInterface;
    /**
     * The adapter holds this same list, so the listener changes it in place and calls
     * notifyDataSetChanged instead of creating a new adapter.
     */
    List<SubscriptionHistoryData.Datum> dataList = new ArrayList<>();
    private SubscriptionHistoryAdapter mAdapter;
    private RecyclerView recyclerView;

    public SubscriptionHistory() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        apiRequest = new ApiRequest(getActivity());
        apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
        View v = inflater.inflate(R.layout.fragment_subscription_history, container, false);
        connectUI(v);
        getSubscriptionHistory();
        return v;
    }

    public void connectUI(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        mAdapter = new SubscriptionHistoryAdapter(getActivity(), dataList);
        // The layout manager is built from the application context rather than the activity.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void getSubscriptionHistory() {
        // Uses the same subscription-history endpoint, Bearer token and account id as the plan
        // list in MyPlans, but parses the reply into a different model.
        Call<JsonObject> responseCall = apiInterface.getSubscriptionHistory("Bearer " + UtilPref.getAuth(getActivity()), UtilPref.getACCID(getActivity()));
        apiRequest.request(responseCall, fetchDataListener);
    }

    FetchDataListener fetchDataListener = new FetchDataListener() {
        @Override
        public void onFetchComplete(String jsonResponse) {
            RequestQueueService.cancelProgressDialog();
            Log.d(TAG, "onFetchComplete: " + jsonResponse);
            SubscriptionHistoryData subscriptionHistoryData = new Gson().fromJson(jsonResponse, SubscriptionHistoryData.class);
            // The list is cleared before the null checks, so a reply with no body or no data array
            // leaves the list empty rather than showing the previous rows.
            dataList.clear();
            if (subscriptionHistoryData != null && subscriptionHistoryData.getData() != null)
                dataList.addAll(subscriptionHistoryData.getData());
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFetchFailure(String failureResponse) {
            Log.d(TAG, "onFetchFailure: " + failureResponse);
            // On failure only the progress dialog closes; rows already shown stay as they were.
            RequestQueueService.cancelProgressDialog();
        }

        @Override
        public void onFetchStart() {
            RequestQueueService.showProgressDialog(getActivity());
        }
    };

}
