/*
 * Displays a searchable list of channels, each with its name and a logo loaded by Glide. Bind and
 * count read filtereddataList, which the filter swaps on the main thread, while dataList stays the
 * full list. Rows have no click handling.
 */
package io.buildrelease.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.buildrelease.R;
import io.buildrelease.model.ChannelListData;

import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.MyViewHolder> implements Filterable {
    Context context;
    List<ChannelListData.ChannelList> dataList;
    List<ChannelListData.ChannelList> filtereddataList;

    public ChannelListAdapter(Context context, List<ChannelListData.ChannelList> dataList) {
        this.context = context;
        this.dataList = dataList;
        // Both lists start as the same reference; only a non-empty search gives filtereddataList
        // its own list.
        this.filtereddataList = dataList;
    }

    public ChannelListAdapter() {
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_channel_item, parent, false);
        return new MyViewHolder(view);
    }

    View view;

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ChannelListData.ChannelList channelList = filtereddataList.get(position);
        holder.tv_channelname.setText(channelList.getName());
        // Glide first shows a thumbnail at half the target size and then the full image, caching
        // both the source and the transformed image on disk; loading into the holder's ImageView
        // replaces any request left from the row it showed before.
        Glide.with(context).load(channelList.getLogoUrl()).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_logo);


    }

    @Override
    public int getItemCount() {
        return filtereddataList.size();
    }

    @Override
    public Filter getFilter() {
        // Name matching ignores case, e.g. the query "NEWS" keeps "World News"; an empty query
        // returns dataList itself, which restores the full list.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();

                // Built in a local list: the field changes only in publishResults, on the main thread.
                List<ChannelListData.ChannelList> filteredList;
                if (charString.isEmpty()) {
                    filteredList = dataList;
                } else {
                    filteredList = new ArrayList<>();
                    for (ChannelListData.ChannelList row : dataList) {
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
                // The swap on the main thread plus notifyDataSetChanged redraws the list with only
                // the matching channels.
                filtereddataList = (ArrayList<ChannelListData.ChannelList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_channelname;
        ImageView iv_logo;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_channelname = itemView.findViewById(R.id.tv_channelname);
            iv_logo = itemView.findViewById(R.id.iv_logo);
        }
    }


}
