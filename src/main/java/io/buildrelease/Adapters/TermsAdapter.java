/*
 * Lists terms sections in a RecyclerView, reusing the FAQ row layout. The title shows each item's
 * type in upper case, and the body shows the first entry of its profile list. The list is held by
 * reference and read on every bind and count.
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
import io.buildrelease.model.TermsResponse;

import java.util.List;

public class TermsAdapter extends RecyclerView.Adapter<TermsAdapter.MyViewHolder> {

    Context context;
    List<TermsResponse.Datum> dataList;
    /**
     * Holds the most recently inflated row; each holder keeps its own view.
     */
    View view;

    public TermsAdapter(Context context, List<TermsResponse.Datum> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public TermsAdapter() {
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same layout as FaqAdapter, so the holder finds the same tv_title and tv_desc
        // ids.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_faq, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TermsResponse.Datum data = dataList.get(position);

        // Upper-cases the type, so "privacy" becomes "PRIVACY"; the empty-string append adds
        // nothing.
        holder.tv_title.setText(data.getType().toUpperCase() + "");
        // Only the first profile entry is shown. The list must be non-empty, or get throws.
        holder.tv_desc.setText(data.getProfile().get(0));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_desc;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_desc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
