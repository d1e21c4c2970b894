/*
 * Shows the channels of one bouquet in a two-column grid, filtered by genre chips and a search
 * box. onCreate takes the bouquet id from the intent, builds the views in connectUI and then calls
 * getChannel, whose response comes back through fetchDataListener. On success the parsed genre
 * groups go into mainChannelList, filterList("all") flattens them into filteredchannelsList (the
 * list given to the adapter), and setUpChips adds one chip per group. connectUI must run before
 * the request, because the callbacks use tv_title, mAdapter and chipGroup.
 */
package io.buildrelease.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.buildrelease.Adapters.ChannelListAdapter;
import io.buildrelease.Network.APIClient;
import io.buildrelease.Network.APIInterface;
import io.buildrelease.Network.ApiRequest;
import io.buildrelease.Network.FetchDataListener;
import io.buildrelease.R;
import io.buildrelease.Utility.RequestQueueService;
import io.buildrelease.Utility.UtilPref;
import io.buildrelease.model.ChannelListData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ChannelListActivity extends AppCompatActivity {
    final String TAG = this.getClass().getSimpleName();
    APIInterface apiInterface;
    SearchView searchView;

    ChipGroup chipGroup;
    TextView   tv_title;
    ApiRequest apiRequest = new ApiRequest(this);
    private RecyclerView recyclerView;
    private ChannelListAdapter mAdapter;
    ChannelListData channelListData;
    List<ChannelListData.Channel>      mainChannelList       = new ArrayList<>();
    /**
     * The list instance handed to the adapter in connectUI; filterList clears and refills this
     * same object rather than replacing it.
     */
    List<ChannelListData.ChannelList> filteredchannelsList = new ArrayList<>();
    /**
     * Used as the request's bouquet id; replaced by the "id" extra whenever the intent carries
     * extras.
     */
    String bouqueId="1";
    /**
     * Receives every callback of the channel request; onFetchStart shows the shared progress
     * dialog and both end paths close it.
     */
    FetchDataListener fetchDataListener   = new FetchDataListener() {
        @Override
        public void onFetchComplete(String data) {
            RequestQueueService.cancelProgressDialog();
            /**
             *Parsing json string data using GSON library
             */
            Log.d(TAG, "onFetchComplete: " + data);
            channelListData = new Gson().fromJson(data, ChannelListData.class);
            tv_title.setText(channelListData.getData().getName());
            // mainChannelList is replaced, not appended to, and must be filled before filterList
            // and setUpChips because both walk it.
            mainChannelList.clear();
            mainChannelList.addAll(channelListData.getData().getChannels());
            filterList("all");
            setUpChips();
        }

        @Override
        public void onFetchFailure(String msg) {
            Log.d(TAG, "onFetchFailure: " + msg);
            RequestQueueService.cancelProgressDialog();
        }

        @Override
        public void onFetchStart() {
            //Show a progress bar to user while loading data from server calling from every api call
            RequestQueueService.showProgressDialog(ChannelListActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_list);
        apiInterface = APIClient.getClient(this).create(APIInterface.class);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Channel details");
        }
        if (getIntent().getExtras() != null) {
            bouqueId = getIntent().getExtras().getString("id");
        }
        connectUI();
        getChannel("1");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
/**
 * Flattens the channels of the chosen genre groups into filteredchannelsList and refreshes the
 * grid. "all" (any letter case) takes every group; otherwise only groups whose genreId matches
 * ignoring case. Example: with groups "3" (2 channels) and "5" (4 channels), filterList("5")
 * leaves 4 items and "all" leaves 6.
 */
public void filterList(String genreId){
        filteredchannelsList.clear();
        if (genreId.equalsIgnoreCase("all")){
            for (ChannelListData.Channel channel:mainChannelList) {
                for (ChannelListData.ChannelList list:channel.getChannelList()) {
                    filteredchannelsList.add(list);
                }
            }
        }else {
            for (ChannelListData.Channel channel:mainChannelList) {
                // Only this branch skips null groups and null genre ids; the "all" branch reads
                // every group as it is.
                if (channel!=null && channel.getGenreId()!=null && channel.getGenreId().equalsIgnoreCase(genreId)){
                    for (ChannelListData.ChannelList list:channel.getChannelList()) {
                        filteredchannelsList.add(list);
                    }
                }
            }
        }
    mAdapter.notifyDataSetChanged();
}

/**
 * Builds a single-selection chip row: an "All" chip tagged "all", then one chip per genre group
 * tagged with its genre id. A click passes the tag straight to filterList, so the tag text must
 * match what filterList compares.
 */
public void setUpChips(){
    chipGroup.setChipSpacing(20);
    chipGroup.setSingleSelection(true);
        Chip chip   = new Chip(this);
        chip.setTag("all");
        chip.setCheckable(true);
        chip.setText("  All   ");
        chip.setClickable(true);
        chip.setChipBackgroundColorResource(R.color.colorPrimary);
        chip.setTextColor(getResources().getColor(R.color.colorWhite));
    chipGroup.addView(chip);
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterList(v.getTag().toString());
            }
        });
    for (ChannelListData.Channel channel:mainChannelList) {
        Chip chips   = new Chip(this);
        chips.setTag(channel.getGenreId());
        chips.setCheckable(true);
        chips.setText(channel.getGenreName());
        chips.setClickable(true);
        chips.setChipBackgroundColorResource(R.color.colorPrimary);
        chips.setTextColor(getResources().getColor(R.color.colorWhite));
        chips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.valueOf turns a null genre id tag into the text "null" instead of
                // throwing.
                filterList(String.valueOf(v.getTag()));
            }
        });
        chipGroup.addView(chips);
    }


}
    public void connectUI() {
        tv_title = findViewById(R.id.tv_title);
        searchView = findViewById(R.id.searchView);
        // Every change to the query goes to the adapter's Filter. Returning false leaves submit
        // and change to the SearchView's default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mAdapter.getFilter().filter(newText);
                return false;
            }
        });
        // Expanding the field gives it focus; clearFocus drops that focus straight away.
        searchView.setIconified(false);
        searchView.clearFocus();
        chipGroup = findViewById(R.id.filter_chipgroup);
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter is created before any data exists, so it starts empty and depends on
        // notifyDataSetChanged in filterList.
        mAdapter   = new ChannelListAdapter(this,  filteredchannelsList);
        GridLayoutManager gridLayoutManager =new GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);

    }


    /**
     * The request carries the stored auth token as a Bearer header and the bouquet id from
     * bouqueId; the result arrives in fetchDataListener.
     */
    public void getChannel(String channelId) {
        Call<JsonObject> call = apiInterface.getChannelList("Bearer " +
                UtilPref.getAuth(this),bouqueId);
        apiRequest.request(call, fetchDataListener);
    }



}
