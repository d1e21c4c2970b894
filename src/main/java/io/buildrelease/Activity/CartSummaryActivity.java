/*
 * Displays a read-only summary of the chosen items and forwards the ids and type to the recharge
 * period step. The extras are read once in onCreate and the selection JSON is decoded into
 * dataList; only then is the adapter built over that list. proceed re-reads nothing and forwards
 * the two strings captured in onCreate.
 */
package io.buildrelease.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.buildrelease.Adapters.CartAdapter;
import io.buildrelease.R;
import io.buildrelease.model.RenewPlanReponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items chosen on the previous screen ("selection" JSON) and passes the "data" ids and
 * "type" on to RechargePeriodActivity.
 */
public class CartSummaryActivity extends AppCompatActivity {
    final String TAG = getClass().getSimpleName();
    private RecyclerView recyclerView;
    private CartAdapter mAdapter;
    List<RenewPlanReponse.Datum> dataList = new ArrayList<>();
    /**
     * Captured from the extras and forwarded unchanged; both stay null if the activity was started
     * without extras.
     */
    String ids, type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_summary);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Cart Summary");
        }
        // With no extras at all, the list stays empty and the cart shows no rows.
        if (getIntent().getExtras() != null) {
            ids = getIntent().getExtras().getString("data");
            type = getIntent().getExtras().getString("type");
            String selection = getIntent().getExtras().getString("selection");
            // Add-on items share the name and type label keys, so both lists parse into this type.
            if (selection != null)
                dataList.addAll(new Gson().<List<RenewPlanReponse.Datum>>fromJson(selection,
                        new TypeToken<List<RenewPlanReponse.Datum>>() {
                        }.getType()));
        }
        // Runs after the list is filled, so the adapter's first layout already has the items.
        connectUI();
    }

    public void connectUI() {
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter shares dataList; nothing here changes the list afterwards, so no notify call
        // is needed.
        mAdapter = new CartAdapter(this, dataList, null);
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

    public void proceed(View view) {
        Intent intent = new Intent(this, RechargePeriodActivity.class);
        // Forwards under the same keys it received, so "data" and "type" keep their names across
        // both screens.
        intent.putExtra("data", ids);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
