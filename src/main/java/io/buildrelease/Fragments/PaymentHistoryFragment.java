/*
 * Shows the subscriber's payment history one page at a time and asks for the next page when the
 * user starts dragging the list while its last row is on screen. onCreateView resets paging and
 * calls getPaymentHistory. fetchDataListener stores the total-count header from each reply and
 * passes the parsed page to updateList, which replaces or extends the dataList shared with the
 * adapter. The scroll listener calls loadmoreData, which compares the header total with pageno
 * times pageSize before moving to the next page. newData decides whether a reply replaces or
 * appends, so it must be set before each request.
 */
package io.buildrelease.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.buildrelease.Adapters.PaymentHistoryAdapter;
import io.buildrelease.Network.APIClient;
import io.buildrelease.Network.APIInterface;
import io.buildrelease.Network.ApiRequest;
import io.buildrelease.Network.FetchDataPaginatedListener;
import io.buildrelease.R;
import io.buildrelease.Utility.RequestQueueService;
import io.buildrelease.Utility.UtilPref;
import io.buildrelease.databinding.FragmentPaymentHistoryBinding;
import io.buildrelease.model.PaymentHistoryResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PaymentHistoryFragment extends Fragment  {

    final String TAG = getClass().getSimpleName();
    private ApiRequest apiRequest;
    private APIInterface apiInterface;
    /**
     * The same list object is handed to the adapter in connectUI, so updateList changes it in
     * place and only needs to notify the adapter.
     */
    private List<PaymentHistoryResponse.Data> dataList = new ArrayList<>();
    private PaymentHistoryAdapter mAdapter;
    private RecyclerView recyclerView;
    private FragmentPaymentHistoryBinding binding;
    private LinearLayoutManager mLayoutManager;

    /**
     * pageno starts at 1. pageSize is sent with every request.
     */
    private int pageno = 1;
    private int pageSize = 20;
    /**
     * Set when a drag begins and cleared once the end-of-list check passes, so one drag asks for
     * at most one extra page.
     */
    private boolean isScrolled = false;
    /**
     * Total row count from the paginated header of the last non-empty reply; its start value of
     * "0" means no further page is requested before the first page arrives.
     */
    private String totalCountHeader = "0";
    /**
     * true makes updateList replace the list and false makes it append; loadmoreData sets it to
     * false before asking for the next page.
     */
    private boolean newData = true;

    public PaymentHistoryFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        apiRequest = new ApiRequest(getActivity());
        apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_history, container, false);
        connectUI(binding.getRoot());
        // A new view starts again from page 1 and replaces what the list held.
        pageno = 1;
        newData = true;
        getPaymentHistory();
        return binding.getRoot();
    }



    public void connectUI(View view){
        recyclerView = view.findViewById(R.id.recyclerView);
        mAdapter = new PaymentHistoryAdapter(getActivity(), dataList);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        // The check runs only when the scroll state changes to dragging, not on every scrolled
        // pixel, so reaching the end by a fling alone asks for nothing until the next drag starts.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolled = true;
                    loadmoreData();
                }

            }
        });
    }

    private FetchDataPaginatedListener fetchDataListener = new FetchDataPaginatedListener() {
        @Override
        public void onFetchComplete(String jsonResponse, String paginatedHeader) {
            // The progress dialog is closed before the detached check, so it is dismissed even
            // when the reply arrives after the fragment has left its activity.
            RequestQueueService.cancelProgressDialog();
            if (getActivity() == null) {
                return;
            }
            Log.d(TAG, "onFetchComplete: " + jsonResponse);
            PaymentHistoryResponse paymentHistoryResponse = new Gson().fromJson(jsonResponse, PaymentHistoryResponse.class);

            // A null body or an empty data array shows the no-data view and leaves
            // totalCountHeader unchanged.
            if (paymentHistoryResponse==null || paymentHistoryResponse.getData().size()==0) {
                binding.noData.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.recyclerView.setVisibility(View.VISIBLE);
                // The header is stored only for non-empty pages, so the count loadmoreData uses
                // comes from the last page that had rows.
                totalCountHeader = paginatedHeader;
                updateList(paymentHistoryResponse);
            }
        }

        @Override
        public void onFetchFailure(String failureResponse) {
            Log.d(TAG, "onFetchFailure: " + failureResponse);
            RequestQueueService.cancelProgressDialog();
            // A failed request hides the list even when earlier pages are already loaded.
            binding.noData.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }

        @Override
        public void onFetchStart() {
            if (getActivity() == null) {
                return;
            }
            RequestQueueService.showProgressDialog(getActivity());
        }
    };


    private void updateList(PaymentHistoryResponse paymentHistoryResponse) {
        // Both branches add the page and refresh the adapter; they differ only in whether the list
        // is cleared first, so on page 1 the old rows go and on later pages they stay.
        if (newData) {
            dataList.clear();
            dataList.addAll(paymentHistoryResponse.getData());
            mAdapter.notifyDataSetChanged();
        } else {
            dataList.addAll(paymentHistoryResponse.getData());
            mAdapter.notifyDataSetChanged();
        }

    }

    private void getPaymentHistory() {
        if (getActivity() == null) {
            return;
        }
        String subscriberId = UtilPref.getSubId(getActivity());
        // pageno and pageSize are sent as they stand, so callers must update them before this
        // call.
        Call<JsonObject> responseCall = apiInterface.getPaymentHistory("Bearer " + UtilPref.getAuth(getActivity()),subscriberId, pageno, pageSize);
        apiRequest.request(responseCall, fetchDataListener);
    }


    /**
     * The check visible + first >= total means the last item is on screen. Example with header
     * "45" and pageSize 20: page 1 covers 20, which is below 45, so page 2 loads. Page 2 covers
     * 40, still below 45, so page 3 loads. Page 3 covers 60, so nothing more is requested.
     */
    private void loadmoreData() {
        int totalItemCount = mLayoutManager.getItemCount();
        int visibleItemCount = mLayoutManager.getChildCount();
        int firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
        if (isScrolled && visibleItemCount + firstVisiblePosition >= totalItemCount) {
            isScrolled = false;
            // A null header skips paging; otherwise the count is parsed as a decimal integer
            // before the comparison.
            if (totalCountHeader != null) {
                int totalCount = Integer.parseInt(totalCountHeader);
                Log.d(TAG, "loadmoreData: total" + totalCount + " pageno " + pageno + " pagecount " + pageSize);
                if (totalCount > pageno * pageSize) {
                    pageno += 1;
                    newData = false;
                    getPaymentHistory();
                }
            }
        }
    }
}
