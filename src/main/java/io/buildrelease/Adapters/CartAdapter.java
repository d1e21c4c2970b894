/*
 * Lists renewal plan rows in a RecyclerView, each showing a name and a type label taken from the
 * list given at construction. There is no filtering or click handling; each bind reads the row
 * straight from dataList by position.
 */
package io.buildrelease.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.buildrelease.Interfaces.SelectedRenewalInterface;
import io.buildrelease.R;
import io.buildrelease.model.RenewPlanReponse;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyViewHolder> {
    Context context;
    List<RenewPlanReponse.Datum> dataList;

    public CartAdapter(Context context, List<RenewPlanReponse.Datum> dataList, SelectedRenewalInterface selectedRenewalInterface) {
        this.context = context;
        this.dataList = dataList;
    }

    public CartAdapter() {
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_cart_on, parent, false);
        return new MyViewHolder(view);
    }

    View view;

    private static final int TYPE_HEADER = 0;    // Header View

    private static final int TYPE_ITEM = 1;     // List item


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The list is held by reference, so changes made by its owner appear only once the adapter
        // is notified.
        RenewPlanReponse.Datum datum = dataList.get(position);
        holder.tv_addon_name.setText(datum.getName());
        holder.type.setText(datum.getTypeLbl());

    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are looked up once per holder and reused on every later bind.
         */
        TextView tv_addon_name, type;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_addon_name = itemView.findViewById(R.id.tv_addon_name);
            type = itemView.findViewById(R.id.type);

        }
    }
}
