/*
 * Shows add-on rows in a RecyclerView, lets the user tick them, and opens either a channel list
 * for one row or a cart summary for the ticked set. Ticks are kept as string ids in selectedId,
 * not in the rows, so they outlive view recycling and search. Each tick change passes the whole id
 * list to SelectedAddonInterface. The filter swaps filtereddataList, which every bind and count
 * reads, while dataList stays the full source. proceed builds its extras from selectedId and the
 * list passed to it, so it reflects whatever was ticked before the call.
 */
package io.buildrelease.Adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.buildrelease.Activity.CartSummaryActivity;
import io.buildrelease.Activity.ChannelListActivity;
import io.buildrelease.Interfaces.SelectedAddonInterface;
import io.buildrelease.R;
import io.buildrelease.model.AddonResponse;

import java.util.ArrayList;
import java.util.List;

public class AddonListAdapter extends RecyclerView.Adapter<AddonListAdapter.MyViewHolder> implements Filterable {
    Context context;
    List<AddonResponse.Datum> dataList;
    List<AddonResponse.Datum> filtereddataList;
    /**
     * Ids are held as decimal strings built with "" + getId(), so contains and remove compare by
     * string value; each bind looks a row's tick state up here.
     */
    List<String> selectedId = new ArrayList<>();
    SelectedAddonInterface selectedAddonInterface;
    String TAG = getClass().getSimpleName();

    public AddonListAdapter() {
    }

    public AddonListAdapter(Context context, List<AddonResponse.Datum> dataList, SelectedAddonInterface selectedAddonInterface) {
        this.context = context;
        this.dataList = dataList;
        this.selectedAddonInterface = selectedAddonInterface;
        // Both lists start as the same reference and part only when a non-empty search publishes a
        // new list.
        this.filtereddataList = dataList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_add_on, parent, false);
        return new MyViewHolder(view);
    }

    View view;

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        AddonResponse.Datum datum = filtereddataList.get(position);
        // Detach the old listener so restoring the checked state does not fire it
        holder.chkbox.setOnCheckedChangeListener(null);
        // A recycled holder still carries the previous row's check state, so it is set explicitly
        // in both branches from selectedId.
        if (selectedId.contains("" + datum.getId())) {
            holder.chkbox.setChecked(true);
        } else {
            holder.chkbox.setChecked(false);
        }

        // A row whose box type label equals "base", ignoring case, shows an empty name, and any
        // other label shows the name; the label must be non-null for this call.
        if (!datum.getBoxtypeLbl().equalsIgnoreCase("base")) {
            holder.tv_addon_name.setText("" + datum.getName());
        } else {
            holder.tv_addon_name.setText("");
        }
        holder.chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // List.remove(Object) drops only the first matching string, so each tick adds one
                // entry and each untick takes one away.
                if (isChecked) {
                    selectedId.add("" + filtereddataList.get(position).getId());
                } else {
                    selectedId.remove("" + filtereddataList.get(position).getId());
                }
                // The listener receives the adapter's own list rather than a copy, so it also sees
                // later ticks.
                selectedAddonInterface.selected(selectedId);
            }
        });
        holder.iv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the channel list for this row, passing its id as the string extra "id".
                Intent intent = new Intent(context, ChannelListActivity.class);
                intent.putExtra("id", "" + AddonListAdapter.this.filtereddataList.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Joins the ticked ids with '-' in tick order, e.g. ticking 12 then 7 gives "12-7"; with
     * nothing ticked iddata stays null, and so does the "data" extra.
     */
    public void proceed(List<AddonResponse.Datum> dataList) {
        String iddata = null;
        for (String s : selectedId) {
            if (iddata != null) {
                iddata = iddata + "-" + s;
            } else {
                iddata = s;
            }
        }
        Log.d("iddata", "proceed: " + iddata);

        // The "selection" extra is a JSON array of the whole objects whose ids are ticked, in the
        // order of the given list rather than tick order.
        String selectedString = getSelectedListString(dataList);

        Intent intent = new Intent(context, CartSummaryActivity.class);
        intent.putExtra("data", iddata);
        intent.putExtra("addon", true);
        intent.putExtra("type", "addon");
        intent.putExtra("selection", selectedString);
        context.startActivity(intent);
    }

    /**
     * Scans the list passed in, not filtereddataList, so a ticked row that the current search
     * hides is still included; an empty selection gives "[]".
     */
    public String getSelectedListString(List<AddonResponse.Datum> dataList) {
        List<AddonResponse.Datum> selectedList = new ArrayList<>();
        for (AddonResponse.Datum datum : dataList) {
            if (selectedId.contains("" + datum.getId())) {
                selectedList.add(datum);
            }
        }
        String responsestring = new Gson().toJson(selectedList).trim();
        Log.d(TAG, "getSelectedListString: " + responsestring);
        return responsestring;
    }

    @Override
    public int getItemCount() {
        return filtereddataList.size();
    }

    @Override
    public Filter getFilter() {
        // Filtering runs on a worker thread and publishing on the main thread; a row matches when
        // its lowercased name contains the lowercased query, e.g. "sp" matches "Sports HD".
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();

                // Built in a local list: the field changes only in publishResults, on the main thread.
                List<AddonResponse.Datum> filteredList;
                if (charString.isEmpty()) {
                    // An empty query reuses the full list itself, so every row shows again.
                    filteredList = dataList;
                } else {
                    filteredList = new ArrayList<>();
                    for (AddonResponse.Datum row : dataList) {
                        if ((row.getName()).toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swapping the list and calling notifyDataSetChanged redraws every row; ticks
                // survive because they live in selectedId, not in the rows.
                filtereddataList = (ArrayList<AddonResponse.Datum>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_addon_name;
        CheckBox chkbox;
        ImageView iv_view;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_addon_name = itemView.findViewById(R.id.tv_addon_name);
            chkbox = itemView.findViewById(R.id.chkbox);
            iv_view = itemView.findViewById(R.id.iv_view);
            // The checkbox is made visible on every row whatever the layout's default is.
            chkbox.setVisibility(View.VISIBLE);
        }
    }
}
