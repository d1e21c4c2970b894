/*
 * Lists recharge periods with their amount, name, price, NCF price and combined tax. It reports
 * the id of a tapped row to the SelectedPeriodInterfaceAddon given at construction. A tap reads
 * the item at the holder's current adapter position from the adapter's list, so the id matches
 * what the row shows at tap time.
 */
package io.buildrelease.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.buildrelease.Interfaces.SelectedPeriodInterfaceAddon;
import io.buildrelease.R;
import io.buildrelease.model.RechargeResponse;

import java.util.List;

public class RechargeListAdapter extends RecyclerView.Adapter<RechargeListAdapter.MyViewHolder> {

    View view;
    Context context;
    List<RechargeResponse.Data.Rp0> dataList;
    SelectedPeriodInterfaceAddon selectedPeriodInterfaceAddon;

    public RechargeListAdapter(Context context, List<RechargeResponse.Data.Rp0> dataList, SelectedPeriodInterfaceAddon selectedPeriodInterfaceAddon) {
        this.context = context;
        this.dataList = dataList;
        this.selectedPeriodInterfaceAddon = selectedPeriodInterfaceAddon;
    }

    public RechargeListAdapter() {
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_recharge_period, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        RechargeResponse.Data.Rp0 data = dataList.get(position);

        // Total tax is the plan's tax plus the NCF tax: 18.0 and 2.5 give 20.5.
        double tax = data.getMrpTax() + data.getNcfMrpTax();

        // Appending an empty string turns each number into its text form for setText.
        holder.tv_amount.setText(data.getMrpAmount() + "");
        holder.tv_name.setText(data.getName());
        holder.tv_tax.setText(tax + "");
        holder.tv_ncf.setText(data.getNcfMrpPrice() + "");
        holder.tv_price.setText(data.getMrpPrice() + "");
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_amount, tv_name, tv_price, tv_ncf, tv_tax;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_ncf = itemView.findViewById(R.id.tv_ncf);
            tv_tax = itemView.findViewById(R.id.tv_tax);

            // Set once per holder, not once per bind, so one listener serves every item the holder
            // is later bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the holder's position now, not when it was bound,
                    // and the id is passed on as text.
                    selectedPeriodInterfaceAddon.selectedID(dataList.get(getAdapterPosition()).getId() + "");
                }
            });
        }
    }
}
