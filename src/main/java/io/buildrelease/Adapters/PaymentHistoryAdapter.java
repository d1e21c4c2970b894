/*
 * Shows payment history rows through data binding. Each row's layout is inflated as a generated
 * binding, and the holder hands the row's data object to the layout's payment variable, which
 * fills the views. The list is held by reference and read at bind and count time.
 */
package io.buildrelease.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.buildrelease.BR;
import io.buildrelease.R;
import io.buildrelease.databinding.RowItemPaymentHistoryBinding;
import io.buildrelease.model.PaymentHistoryResponse;

import java.util.List;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.MyViewHolder> {

    Context context;
    List<PaymentHistoryResponse.Data> dataList;

    public PaymentHistoryAdapter(Context context, List<PaymentHistoryResponse.Data> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public PaymentHistoryAdapter() {
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // DataBindingUtil.inflate returns the generated binding for this layout, and its root
        // becomes the holder's item view.
        RowItemPaymentHistoryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_item_payment_history, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
PaymentHistoryResponse.Data data = dataList.get(position);
holder.bind(data);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RowItemPaymentHistoryBinding binding;

        public MyViewHolder(@NonNull RowItemPaymentHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public void bind(PaymentHistoryResponse.Data data){
            // Sets the layout variable named payment; the layout's expressions decide what each
            // view shows.
            binding.setVariable(BR.payment,data);
            // Applies the binding now instead of on the next frame, so a recycled row never draws
            // with the previous item's values.
            binding.executePendingBindings();
        }
    }
}
