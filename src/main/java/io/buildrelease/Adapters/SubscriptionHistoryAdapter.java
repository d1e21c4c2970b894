/*
 * Shows subscription history rows with plan name, box type and plan type, activation and
 * deactivation dates, and the amount charged. Values are read straight from each list item on
 * bind. Only the deactivation date and the amount pass through CommonUtils formatting; the
 * activation date is shown as received.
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
import io.buildrelease.Utility.CommonUtils;
import io.buildrelease.model.SubscriptionHistoryData;

import java.util.List;

public class SubscriptionHistoryAdapter extends RecyclerView.Adapter<SubscriptionHistoryAdapter.MyViewHolder> {

    Context context;
    List<SubscriptionHistoryData.Datum> dataList;
    /**
     * Holds the most recently inflated row; each holder keeps its own reference.
     */
    View view;

    public SubscriptionHistoryAdapter(Context context, List<SubscriptionHistoryData.Datum> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public SubscriptionHistoryAdapter() {
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_subscription_history, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SubscriptionHistoryData.Datum data = dataList.get(position);

        holder.tv_base_plan.setText(data.getName());
        holder.tv_act.setText(data.getActivationDate());
        // Shows the box type, then the plan type in brackets with no space between: "HD" and
        // "Base" give "HD(Base)".
        holder.tv_type.setText(data.getBoxtypeLbl() + "(" + data.getTypeLbl() + ")");
        holder.tv_deact.setText(CommonUtils.dateFormat(data.getDeactivationDate()));
        // The amount is read from the nested amount-charged object and formatted by
        // CommonUtils.formatAmountComma before display.
        holder.tv_charges.setText(CommonUtils.formatAmountComma(data.getAmountCharged().getAmount()));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_base_plan, tv_type, tv_charges, tv_act, tv_deact;

        /**
         * Looks up the five text views once per row view, so binding only sets text.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_base_plan = itemView.findViewById(R.id.tv_base_plan);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_charges = itemView.findViewById(R.id.tv_charges);
            tv_act = itemView.findViewById(R.id.tv_act);
            tv_deact = itemView.findViewById(R.id.tv_deact);
        }
    }
}
