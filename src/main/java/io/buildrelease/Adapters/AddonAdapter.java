/*
 * Lists add-on plans, each with a checkbox and a button that opens its channel list. Checked items
 * are kept as string ids in selectedId, and the host's SelectedRenewalInterface receives that list
 * after every change, including select-all and clear. Rows come from filtereddataList, which the
 * name filter narrows, while select-all and the cart JSON work on full lists. proceed joins the
 * ids and opens the cart summary with the selected items as JSON. When a box is unchecked, the
 * context is cast to RenewalActivity.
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.buildrelease.Activity.CartSummaryActivity;
import io.buildrelease.Activity.ChannelListActivity;
import io.buildrelease.Activity.RenewalActivity;
import io.buildrelease.Interfaces.SelectedRenewalInterface;
import io.buildrelease.R;
import io.buildrelease.model.RenewPlanReponse;

import java.util.ArrayList;
import java.util.List;

public class AddonAdapter extends RecyclerView.Adapter<AddonAdapter.MyViewHolder> implements Filterable {
    View view;
    Context context;
    List<RenewPlanReponse.Datum> dataList;
    /**
     * Starts as the very list passed in as dataList; the filter later swaps in a narrowed list or
     * dataList again.
     */
    List<RenewPlanReponse.Datum> filtereddataList;
    SelectedRenewalInterface selectedRenewalInterface;
    /**
     * Ids kept as strings in the order they were checked; a selection survives filtering because
     * it is keyed by id, not by position.
     */
    List<String> selectedId = new ArrayList<>();

    String TAG = getClass().getSimpleName();

    public AddonAdapter() {

    }

    public AddonAdapter(Context context, List<RenewPlanReponse.Datum> dataList, SelectedRenewalInterface selectedRenewalInterface) {
        this.context = context;
        this.dataList = dataList;
        this.selectedRenewalInterface = selectedRenewalInterface;
        filtereddataList = dataList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_add_on, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final RenewPlanReponse.Datum item = filtereddataList.get(position);
        // Detached first so the setChecked calls below cannot fire a recycled row's old listener
        // and add or remove another item's id.
        holder.chkbox.setOnCheckedChangeListener(null);

        if (selectedId.contains("" + item.getId()))
            holder.chkbox.setChecked(true);
        else
            holder.chkbox.setChecked(false);

        // Base-type items show a blank name; the label comparison ignores case.
        if (!item.getBoxtypeLbl().equalsIgnoreCase("base")) {
        holder.tv_addon_name.setText("" + item.getName());
    } else {
        holder.tv_addon_name.setText("");
    }
        holder.chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Unchecking also calls unCheckSelectedAll on the host, which throws
                // ClassCastException unless context is a RenewalActivity.
                if (isChecked) {
                    // position is the value captured at bind time, read against the filtered list
                    // shown then.
                    selectedId.add("" + filtereddataList.get(position).getId());
                } else {

                    ((RenewalActivity)context).unCheckSelectedAll();
                    selectedId.remove("" + filtereddataList.get(position).getId());
                }

                // The listener receives the live list, not a copy, so later changes are visible
                // through it.
                selectedRenewalInterface.selected(selectedId);
            }

        });
        holder.iv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ChannelListActivity.class);
                // The id travels as a string extra named "id".
                intent.putExtra("id",""+filtereddataList.get(position).getId());
                context.startActivity(intent);
            }
        });


    }

    /**
     * Selects every item of the full list, including ones hidden by the current filter: three
     * plans with one visible still yield three ids.
     */
    public void markSelected() {

        selectedId.clear();

        for (RenewPlanReponse.Datum item : dataList) {
            selectedId.add("" + item.getId());
        }
        selectedRenewalInterface.selected(selectedId);
        notifyDataSetChanged();

    }

    /**
     * Redraws before notifying, the reverse order of markSelected; the listener then receives an
     * empty list.
     */
    public void markUnSelected() {

        selectedId.clear();
        notifyDataSetChanged();
        selectedRenewalInterface.selected(selectedId);


    }

    /**
     * Joins the selected ids with "-" in the order they were selected, for example ["12", "7"]
     * becomes "12-7". With no selection, selectedIds stays null and a toast is shown instead.
     */
    public void proceed(List<RenewPlanReponse.Datum> dataList) {
        String selectedIds = null;


        for (String s : selectedId) {

            if (selectedIds != null) {
                selectedIds = selectedIds + "-" + s;
            } else {
                selectedIds = s;
            }
        }

        Log.d("iddata", "proceed: " + selectedIds);

        // Built from the caller's list even when nothing is selected; the toast branch below
        // discards it.
        String selection = getSelectedListString(dataList);

        if (selectedIds != null && !selectedIds.isEmpty()) {
            Intent intent = new Intent(context, CartSummaryActivity.class);
            intent.putExtra("data", selectedIds);
            intent.putExtra("addon", true);

            intent.putExtra("selection", selection);
            intent.putExtra("type", "renewal");
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "Please select a option to proceed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Keeps the order of the given list, not the order of selection: with items 7 then 12 and
     * selection ["12", "7"], item 7 comes first. With nothing selected the result is "[]".
     */
    public String getSelectedListString(List<RenewPlanReponse.Datum> dataList) {

        List<RenewPlanReponse.Datum> newList = new ArrayList<>();

        for (RenewPlanReponse.Datum item : dataList) {

            if (selectedId.contains("" + item.getId())) {
                newList.add(item);
            }
        }

        String json = new Gson().toJson(newList).trim();

        Log.d(TAG, "getSelectedListString: " + json);

        return json;
    }

    @Override
    public int getItemCount() {
        // Counts visible rows only, so the count shrinks while a filter is applied.
        return filtereddataList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // Built in a local list: the field changes only in publishResults, on the main thread.
                List<RenewPlanReponse.Datum> filteredList;
                // An empty query restores the full list itself rather than a copy.
                if (charString.isEmpty()) {
                    filteredList = dataList;
                } else {
                    filteredList = new ArrayList<>();
                    for (RenewPlanReponse.Datum item : dataList) {
                        // Case-insensitive substring match on the name, e.g. the query "POR" keeps
                        // "Sports Pack".
                        if (item.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(item);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }


            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swapped here and then every row is rebound against the new list.
                filtereddataList = (ArrayList<RenewPlanReponse.Datum>) results.values;
                notifyDataSetChanged();
            }
        };

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_addon_name;
        CheckBox chkbox;

        ImageView iv_view;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_addon_name = itemView.findViewById(R.id.tv_addon_name);
            chkbox = itemView.findViewById(R.id.chkbox);

            iv_view = itemView.findViewById(R.id.iv_view);


        }

    }
}
