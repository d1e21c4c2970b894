/*
 * Lists complaint tickets with their date, ticket number, status and name, and sends two actions
 * out of each row. A reply button, shown for open or pending tickets, passes the view, position
 * and ticket id to ComplainReplyInterface. Tapping the row opens the detail screen, which receives
 * the ticket and its replies serialised to JSON by Gson. Both actions find their row in dataList
 * through getAdapterPosition at click time.
 */
package io.buildrelease.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.buildrelease.Activity.ComplainHistory;
import io.buildrelease.Activity.ComplainHistoryDetailActivity;
import io.buildrelease.R;
import io.buildrelease.Utility.CommonUtils;
import io.buildrelease.model.ComplainHistoryList;

import java.util.List;

public class ComplainHistoryAdapter extends RecyclerView.Adapter<ComplainHistoryAdapter.MyViewHolder> {

    Context context;
    List<ComplainHistoryList.Datum> dataList;
    ComplainHistory.ComplainReplyInterface complainReplyInterface;


    public ComplainHistoryAdapter(Context context, List<ComplainHistoryList.Datum> dataList, ComplainHistory.ComplainReplyInterface complainReplyInterface) {
        this.context = context;
        this.dataList = dataList;
        this.complainReplyInterface = complainReplyInterface;
    }

    public ComplainHistoryAdapter() {
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_complain_history, parent, false);
        return new MyViewHolder(view);
    }

    View view;

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        ComplainHistoryList.Datum datum = dataList.get(position);
        // The creation time is formatted by CommonUtils.serverDateFormat; "" + turns that result,
        // and the ticket number below, into a String, where null shows as "null".
        myViewHolder.tv_complain_date.setText("" + CommonUtils.serverDateFormat(datum.getCreatedAt()));
        myViewHolder.tv_complainnumber.setText(""+datum.getTicketno());

        // Status codes map to labels as 1 Open, 2 Pending, 3 Closed and 4 Invalid, and only 1 and
        // 2 show the reply button; any other code changes neither the label nor the button.
        if (datum.getStatus() == 1) {
            myViewHolder.btn_reply.setVisibility(View.VISIBLE);
            myViewHolder.tv_status.setText("Open");
        } else if (datum.getStatus() == 2) {
            myViewHolder.btn_reply.setVisibility(View.VISIBLE);

            myViewHolder.tv_status.setText("Pending");
        } else if (datum.getStatus() == 3) {
            myViewHolder.btn_reply.setVisibility(View.GONE);
            myViewHolder.tv_status.setText("Closed");
        } else if (datum.getStatus() == 4) {
            myViewHolder.btn_reply.setVisibility(View.GONE);
            myViewHolder.tv_status.setText("Invalid");
        }
        // The text colour comes from CommonUtils.statusColor for every status code, as a resource
        // id resolved through the context.
        myViewHolder.tv_status.setTextColor(context.getResources().getColor(CommonUtils.statusColor(datum.getStatus())));
        myViewHolder.tv_username.setText(datum.getNameLbl());
        myViewHolder.btn_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position and id are read at click time, so they follow the row's current place
                // in the list.
                complainReplyInterface.sendReply(v,myViewHolder.getAdapterPosition(),dataList.get(myViewHolder.getAdapterPosition()).getId());
            }
        });

    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_complainnumber, tv_status, tv_username, tv_complain_date;
        Button btn_reply;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_complainnumber = itemView.findViewById(R.id.tv_complainnumber);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_username = itemView.findViewById(R.id.tv_username);
            tv_complain_date = itemView.findViewById(R.id.tv_complain_date);
            btn_reply = itemView.findViewById(R.id.btn_reply);

            // Wired once per holder; the ticket it opens is resolved from the holder's position on
            // each tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ComplainHistoryDetailActivity.class);
                    // The ticket is serialised twice: "data" holds only its reply list as JSON,
                    // and "main" holds the whole ticket.
                    intent.putExtra("data", new Gson().toJson(dataList.get(MyViewHolder.this.getAdapterPosition()).getReplyLbl()));
                    intent.putExtra("main", new Gson().toJson(dataList.get(MyViewHolder.this.getAdapterPosition())));
                    context.startActivity(intent);
                }
            });
        }
    }
}
