/*
 * Shows a list of FAQ entries in a RecyclerView, one row per item, with the question as the title
 * and the answer as the body. The list passed in is held by reference and read on every bind and
 * count, so later changes to it appear only after a notify call on the adapter.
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
import io.buildrelease.model.FAQResponse;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.MyViewHolder> {

    Context context;
    List<FAQResponse.Datum> dataList;
    /**
     * Holds the most recently inflated row; each new holder keeps its own view.
     */
    View view;

    public FaqAdapter(Context context, List<FAQResponse.Datum> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public FaqAdapter() {
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_faq, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        FAQResponse.Datum data = dataList.get(position);

        // Appending an empty string turns whatever getQuestion returns into text, so a null
        // question shows as "null".
        holder.tv_title.setText(data.getQuestion() + "");

        holder.tv_desc.setText(data.getAnswer());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title,tv_desc;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_desc=itemView.findViewById(R.id.tv_desc);
        }
    }
}
