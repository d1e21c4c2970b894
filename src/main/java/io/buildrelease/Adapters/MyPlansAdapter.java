/*
 * Lists a user's active plans with name, type, status and deactivation date, and lets expired
 * add-on rows be ticked for removal. Each row's tick state lives on its data item, not on the
 * view, so recycled rows restore it on bind. A tap flips that item's flag, rebinds every row, and
 * hands the registered listener the full list of ticked items.
 */
package io.buildrelease.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.buildrelease.R;
import io.buildrelease.Utility.CommonUtils;
import io.buildrelease.model.ActiveBasePlan;

import java.util.ArrayList;
import java.util.List;

public class MyPlansAdapter extends RecyclerView.Adapter<MyPlansAdapter.MyPlansViewHolder> {

    Context context;

    public void setListener(SelectRemoveBouquetListener listener) {
        this.listener = listener;
    }

    /**
     * Optional; when null, selection changes are still recorded on the items but no one is told.
     */
    SelectRemoveBouquetListener listener;
    List<ActiveBasePlan.Datum> dataList;

    public MyPlansAdapter(Context context, List<ActiveBasePlan.Datum> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public MyPlansViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_subscriptions, parent, false);
        return new MyPlansViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyPlansViewHolder holder, int position) {
        ActiveBasePlan.Datum data = dataList.get(position);

        // Shows the name plus the box type in brackets: name "Gold" and box type "HD" give "Gold
        // (HD)".
        holder.tv_basename.setText(data.getName() + " (" + data.getBoxtypeLbl() + ")");
        holder.tv_plan_type.setText(data.getTypeLbl().toUpperCase());
        // CommonUtils.statusColor turns the status label into a colour resource id, which getColor
        // resolves to the actual colour.
        holder.tv_baseplan_status.setTextColor(context.getResources().getColor(CommonUtils.statusColor(data.getStatusLbl())));
        holder.tv_baseplan_status.setText(data.getStatusLbl());
        holder.tv_deactivationDate.setText(CommonUtils.dateFormat(data.getDeactivationDate()));
        // Only expired add-on plans can be selected for removal
        if (data.getStatusLbl().trim().equalsIgnoreCase("EXPIRED") && !data.getTypeLbl().equalsIgnoreCase("Base") && !data.getTypeLbl().equalsIgnoreCase("NCF")) {
            holder.remove_checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.remove_checkbox.setVisibility(View.GONE);
        }
        // Cleared before setChecked so that restoring the saved state on a recycled checkbox fires
        // no checked-change callback left over from an earlier binding.
        holder.remove_checkbox.setOnCheckedChangeListener(null);
        holder.remove_checkbox.setChecked(data.isChecked());
        holder.remove_checkbox.setOnClickListener(view -> {
            // The item's flag is the source of truth; the full rebind that follows sets each
            // checkbox from its item.
            data.setChecked(!data.isChecked());
            notifyDataSetChanged();
            if (listener != null) listener.onSelectedIds(getSelected());
        });
    }

    /**
     * Collects ticked items in list order into a new list, which is empty when none are ticked;
     * with A and C ticked out of A, B, C it returns [A, C].
     */
    private List<ActiveBasePlan.Datum> getSelected() {
        List<ActiveBasePlan.Datum> list = new ArrayList<>();
        for (ActiveBasePlan.Datum datum : dataList) {
            if (datum.isChecked())
                list.add(datum);
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyPlansViewHolder extends RecyclerView.ViewHolder {
        TextView tv_basename, tv_baseplan_status, tv_deactivationDate, tv_plan_type;
        CheckBox remove_checkbox;

        public MyPlansViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_basename = itemView.findViewById(R.id.tv_basename);
            tv_baseplan_status = itemView.findViewById(R.id.tv_baseplan_status);
            tv_deactivationDate = itemView.findViewById(R.id.tv_deactivationDate);
            tv_plan_type = itemView.findViewById(R.id.baseplan);
            remove_checkbox = itemView.findViewById(R.id.remove_checkbox);
        }
    }

    public interface SelectRemoveBouquetListener {
        void onSelectedIds(List<ActiveBasePlan.Datum> selectedBouquets);
    }
}
