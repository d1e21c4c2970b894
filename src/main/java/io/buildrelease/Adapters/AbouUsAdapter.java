/*
 * Binds about-us sections into a list of title and body rows, reusing the FAQ row layout. Only the
 * first Datum is read, and each row is one entry of its profile list.
 */
package io.buildrelease.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.buildrelease.R;
import io.buildrelease.model.AboutUsResponse;

import java.util.List;

public class AbouUsAdapter extends RecyclerView.Adapter<AbouUsAdapter.MyViewHolder> {

    Context context;
    List<AboutUsResponse.Datum> dataList;
    View view;

    public AbouUsAdapter() {

    }

    public AbouUsAdapter(Context context, List<AboutUsResponse.Datum> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public AbouUsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_faq, parent, false);
        return new AbouUsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AbouUsAdapter.MyViewHolder holder, int position) {

        // Reads dataList.get(0) for every row; position indexes that datum's profile entries, not
        // the data list.
        AboutUsResponse.Profile profile = dataList.get(0).getProfile().get(position);
        holder.tv_title.setText(profile.getTitle());
        holder.tv_desc.setText(profile.getBody());


    }

    @Override
    public int getItemCount() {
        // Counts the first datum's profile entries, e.g. one datum with three entries gives three
        // rows. An empty list gives zero rows, so onBindViewHolder never calls get(0) on it.
        if(dataList.size()>0) {
            return dataList.get(0).getProfile().size();
        }else
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_desc;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_desc = itemView.findViewById(R.id.tv_desc);

        }
    }
}
