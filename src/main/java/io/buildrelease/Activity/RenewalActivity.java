/*
 * Loads the renewable items for the stored account and shows them in a list that type chips and a
 * search box can narrow. A proceed button is shown while the adapter reports a selection. onCreate
 * calls connectUI, which creates the adapter over filteredList, and then calls getRenewals. The
 * fetch listener fills dataList, copies it into filteredList, builds one chip per distinct type
 * label and refreshes the list. Chip taps go to filterList and search text goes to the adapter's
 * own filter. The adapter reports selections through selected, and proceed hands it the full
 * dataList.
 */
package io.buildrelease.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import es.dmoral.toasty.Toasty;

import io.buildrelease.Adapters.AddonAdapter;
import io.buildrelease.Interfaces.SelectedRenewalInterface;
import io.buildrelease.Network.APIClient;
import io.buildrelease.Network.APIInterface;
import io.buildrelease.Network.ApiRequest;
import io.buildrelease.Network.FetchDataListener;
import io.buildrelease.R;
import io.buildrelease.Utility.RequestQueueService;
import io.buildrelease.Utility.UtilPref;
import io.buildrelease.model.RenewPlanReponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class RenewalActivity extends AppCompatActivity implements SelectedRenewalInterface {
    APIInterface apiInterface;
    final String TAG = getClass().getSimpleName();
    ApiRequest apiRequest = new ApiRequest(this);
    private RecyclerView recyclerView;
    private AddonAdapter mAdapter;
    /**
     * dataList always holds the full server result. filteredList is the subset the adapter
     * displays.
     */
    List<RenewPlanReponse.Datum> dataList = new ArrayList<>();
    List<RenewPlanReponse.Datum> filteredList = new ArrayList<>();

    CheckBox selectallcheckbox;
    TextView tv_stb, tv_vcnumber, tv_basename;
    Button btn_proceed;
    SearchView searchView;
    String basePlanId = null;
    ChipGroup chipGroup;
    /**
     * Distinct type labels in the order they are first seen in dataList. createTypeList only ever
     * adds to it.
     */
    List<String> typeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renewal);

        apiInterface = APIClient.getClient(RenewalActivity.this).create(APIInterface.class);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Renewal");
        }
        connectUI();
        getRenewals();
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
     * Handles the renewals fetch. onFetchStart shows the shared progress dialog, and both the
     * success and failure paths dismiss it.
     */
    FetchDataListener fetchDataListener = new FetchDataListener() {
        @Override
        public void onFetchComplete(String data) {
            RequestQueueService.cancelProgressDialog();
            Log.d(TAG, "onFetchComplete: " + data);
            RenewPlanReponse response = new Gson().fromJson(data, RenewPlanReponse.class);
            // Both lists are refilled in place. filteredList is the adapter's own instance, so
            // assigning a new list would leave the adapter showing old rows.
            dataList.clear();
            dataList.addAll(response.getData());
            filteredList.clear();
            filteredList.addAll(dataList);
            if (filteredList.size() > 0) {
                selectallcheckbox.setVisibility(View.GONE);
            } else {
                selectallcheckbox.setVisibility(View.GONE);
            }
            // This must run after filteredList is filled, because markAllSelected does nothing
            // while the list is empty. Every loaded item therefore starts selected.
            markAllSelected();
            // Builds the filter chips from the freshly loaded dataList before the list is redrawn.
            createTypeList();
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFetchFailure(String msg) {
            Log.d(TAG, "onFetchFailure: " + msg);
            // The server or error message is shown as an error toast instead of the dialog used on
            // other screens.
            Toasty.error(RenewalActivity.this, msg).show();
            RequestQueueService.cancelProgressDialog();
        }

        @Override
        public void onFetchStart() {
            RequestQueueService.showProgressDialog(RenewalActivity.this);
        }
    };

    /**
     * "all" (any case) shows every item. Any other value keeps items whose type label equals it,
     * ignoring case. filteredList is changed in place because the adapter holds that instance.
     */
    public void filterList(String type) {
        filteredList.clear();
        if (type.equalsIgnoreCase("all"))
            for (RenewPlanReponse.Datum item :
                    dataList) {
                filteredList.add(item);
            }
        else
            for (RenewPlanReponse.Datum item :
                    dataList) {
                if (item.getTypeLbl().equalsIgnoreCase(type)) {
                    filteredList.add(item);
                }

            }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Adds each label that typeList does not hold yet, so labels [TV, Radio, TV] yield [TV,
     * Radio]. It then builds the chips.
     */
    public void createTypeList() {
        for (RenewPlanReponse.Datum item :
                dataList) {
            if (!typeList.contains(item.getTypeLbl()))
                typeList.add(item.getTypeLbl());
        }
        setUpChips();
    }

    /**
     * Adds an "All" chip tagged "all", then one chip per type label tagged with that label. A
     * click passes the chip's tag to filterList. Single selection lets only one chip stay checked
     * at a time.
     */
    public void setUpChips() {
        chipGroup.setChipSpacing(20);
        chipGroup.setSingleSelection(true);

        // first all
        Chip chip = new Chip(this);
        // filterList receives the tag, not the padded text, so the spaces around "All" do not
        // affect matching.
        chip.setTag("all");
        chip.setCheckable(true);
        chip.setText("  All   ");
        chip.setClickable(true);
        chip.setChipBackgroundColorResource(R.color.colorPrimary);
        chip.setTextColor(getResources().getColor(R.color.colorWhite));
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterList(v.getTag().toString());
            }
        });
        chipGroup.addView(chip);


        for (String item :
                typeList) {
            chip = new Chip(this);
            chip.setTag(item);
            chip.setCheckable(true);
            chip.setText(item);
            chip.setClickable(true);
            chip.setChipBackgroundColorResource(R.color.colorPrimary);
            chip.setTextColor(getResources().getColor(R.color.colorWhite));
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterList(v.getTag().toString());
                }
            });
            chipGroup.addView(chip);
        }
    }


    /**
     * Does nothing when the adapter is not built yet or there are no rows to mark.
     * markAllUnselected below follows the same guard.
     */
    public void markAllSelected() {
        if (mAdapter != null && filteredList.size() > 0) {
            mAdapter.markSelected();
        }
    }

    public void markAllUnselected() {
        if (mAdapter != null && filteredList.size() > 0) {
            mAdapter.markUnSelected();
        }
    }

    /**
     * The listener is detached before unchecking, so clearing the box from code does not run
     * markAllUnselected and wipe the current selections. It is reattached afterwards.
     */
    public void unCheckSelectedAll() {
        if (selectallcheckbox != null && selectallcheckbox.isChecked()) {
            unsetCheckBoxLisener();
            selectallcheckbox.setChecked(false);
            setCheckBoxLisener();
        }
    }

    /**
     * When the user toggles the select-all box, every row is marked or unmarked through the
     * adapter.
     */
    public void setCheckBoxLisener() {
        selectallcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    markAllSelected();
                else
                    markAllUnselected();
            }
        });
    }


    public void unsetCheckBoxLisener() {
        selectallcheckbox.setOnCheckedChangeListener(null);
    }


    /**
     * Must run before getRenewals, because the fetch callback uses selectallcheckbox, chipGroup
     * and mAdapter, which are only assigned here.
     */
    public void connectUI() {
        selectallcheckbox = findViewById(R.id.selectallcheckbox);
        setCheckBoxLisener();
        chipGroup = findViewById(R.id.filter_chipgroup);

        searchView = findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke goes to the adapter's filter. Returning false leaves the default
                // SearchView handling in place.
                mAdapter.getFilter().filter(newText);
                return false;
            }
        });
        // The search view is expanded and then loses focus, so it is open but not focused when the
        // screen appears.
        searchView.setIconified(false);
        searchView.clearFocus();

        btn_proceed = findViewById(R.id.btn_proceed);
        // Visible from the start. selected hides it later whenever the adapter reports an empty
        // selection.
        btn_proceed.setVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter holds filteredList, not dataList, and reports selection changes back through
        // this activity.
        mAdapter = new AddonAdapter(this, filteredList, RenewalActivity.this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        tv_stb = findViewById(R.id.tv_stb);
        // The header fields are filled from stored preferences, not from the renewals response.
        tv_stb.setText(UtilPref.getSubIdNo(RenewalActivity.this));

        tv_vcnumber = findViewById(R.id.tv_vcnumber);
        tv_vcnumber.setText(UtilPref.getVC(RenewalActivity.this));

        tv_basename = findViewById(R.id.tv_basename);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is cleared again on every return, so the search box does not take focus back.
        searchView.clearFocus();
    }

    /**
     * Sends the bearer token and the stored account id. The result arrives in fetchDataListener.
     */
    public void getRenewals() {
        Log.d(TAG, "getRenewals: " + UtilPref.getACCID(this));
        Call<JsonObject> call = apiInterface.getRenewals("Bearer " + UtilPref.getAuth(RenewalActivity.this),
                UtilPref.getACCID(RenewalActivity.this));
        apiRequest.request(call, fetchDataListener);
    }

    /**
     * Takes a View so it can serve as a click handler. It passes the full dataList, not the
     * filtered subset, to the adapter.
     */
    public void proceed(View view) {
        mAdapter.proceed(dataList);
    }

    /**
     * Called by the adapter with the current selection. An empty list hides the proceed button,
     * and any entry shows it.
     */
    @Override
    public void selected(List<String> list) {
        if (list.size() > 0)
            btn_proceed.setVisibility(View.VISIBLE);
        else
            btn_proceed.setVisibility(View.GONE);
    }
}
