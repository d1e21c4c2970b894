/*
 * Shows base plans the user can switch to, searchable by name, with two actions per row. The eye
 * icon opens the plan's channel list, and tapping the row opens the recharge period screen for a
 * base-plan change. Both actions read from filtereddataList, which the filter replaces, while
 * dataList keeps the full set. The row tap is wired once per holder and finds its row at tap time
 * through getAdapterPosition. The icon listener is rebound on each bind with that bind's position.
 */
package io.buildrelease.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.buildrelease.Activity.ChannelListActivity;
import io.buildrelease.Activity.RechargePeriodActivity;
import io.buildrelease.R;
import io.buildrelease.model.NewBasePlain;

import java.util.ArrayList;
import java.util.List;

public class ChangeBasePlanListAdapter extends RecyclerView.Adapter<ChangeBasePlanListAdapter.MyViewHolder> implements Filterable {
    Context context;
    List<NewBasePlain.Datum> dataList;
    List<NewBasePlain.Datum> filtereddataList;
    List<String> selectedId = new ArrayList<>();

    public ChangeBasePlanListAdapter() {
    }

    public ChangeBasePlanListAdapter(Context context, List<NewBasePlain.Datum> dataList) {
        this.context = context;
        this.dataList = dataList;
        // Same reference at first; a non-empty search gives filtereddataList a list of its own.
        this.filtereddataList = dataList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_change_baseplan, parent, false);
        return new MyViewHolder(view);
    }

    View view;

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        NewBasePlain.Datum datum = filtereddataList.get(position);
        holder.tv_addon_name.setText("" + datum.getName());
        // A new listener is attached on each bind and carries the plan id as ChannelListActivity's
        // "id" extra.
        holder.iv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChannelListActivity.class);
                intent.putExtra("id", "" + filtereddataList.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return filtereddataList.size();
    }

    @Override
    public Filter getFilter() {
        // A plan matches when its lowercased name contains the lowercased query, e.g. "gold" finds
        // "Gold Pack"; an empty query hands back dataList itself.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();

                // Built in a local list: the field changes only in publishResults, on the main thread.
                List<NewBasePlain.Datum> filteredList;
                if (charString.isEmpty()) {
                    filteredList = dataList;
                } else {
                    filteredList = new ArrayList<>();
                    for (NewBasePlain.Datum row : dataList) {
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
                // Assigning the result and calling notifyDataSetChanged on the main thread rebinds
                // the visible rows, so both click targets then read the new list.
                filtereddataList = (ArrayList<NewBasePlain.Datum>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_addon_name;
        ImageView iv_view;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_addon_name = itemView.findViewById(R.id.tv_addon_name);
            iv_view = itemView.findViewById(R.id.iv_view);
            // Wired once when the holder is created, so the plan is looked up from the holder's
            // current position on each tap rather than captured at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No position while a search refresh awaits its layout pass.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The extras mark this as a base change, not an add-on: "addon" is false,
                    // "type" is "change_base", and "data" holds the plan id as a string.
                    Intent intent = new Intent(context, RechargePeriodActivity.class);
                    intent.putExtra("data", "" + filtereddataList.get(MyViewHolder.this.getAdapterPosition()).getId());
                    intent.putExtra("addon",false);
                    intent.putExtra("type","change_base");

                    context.startActivity(intent);
                }
            });
        }
    }
}
