/*
 * Shows the replies to one complaint, one row each with a date, the message and the person who
 * replied, from a list fixed at construction. There are no clicks and no filtering; each bind
 * reads dataList by position.
 */
package io.buildrelease.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.buildrelease.R;
import io.buildrelease.model.ComplainHistoryList;

import java.util.List;

public class ComplainReplyAdapter extends RecyclerView.Adapter<ComplainReplyAdapter.MyViewHolder> {
    Context context;
    List<ComplainHistoryList.ReplyLbl> dataList;

    public ComplainReplyAdapter(Context context, List<ComplainHistoryList.ReplyLbl> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public ComplainReplyAdapter() {
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_complain_reply, parent, false);
        return new MyViewHolder(view);
    }

    View view;

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ComplainHistoryList.ReplyLbl lbl = dataList.get(position);
        // The prefixes are added in code: a reply by "Support" reads "By Support", and a null
        // field shows as its prefix followed by "null".
        holder.tv_date.setText("On "+lbl.getRepliedon());
        holder.tv_desc.setText("Message : "+lbl.getDescription());
        holder.tv_name.setText("By "+lbl.getRepliedby());
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_desc,tv_name,tv_date;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}
