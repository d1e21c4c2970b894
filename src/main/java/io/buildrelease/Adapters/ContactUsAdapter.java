/*
 * Shows contact locations in a RecyclerView, one row per entry with its location, address, first
 * phone number and first email. The number and email arrive as lists, and only the first item of
 * each is displayed. There are no clicks and no filtering; each bind reads dataList directly.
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
import io.buildrelease.model.ContactUs;

import java.util.List;

public class ContactUsAdapter extends RecyclerView.Adapter<ContactUsAdapter.MyViewHolder> {

    Context context;
    List<ContactUs.Datum> dataList;


    public ContactUsAdapter(Context context, List<ContactUs.Datum> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public ContactUsAdapter() {
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_contactus, parent, false);
        return new MyViewHolder(view);
    }

    View view;

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ContactUs.Datum datum = dataList.get(position);

        // Location and sub-location are joined with a comma, e.g. "Central" and "North" give
        // "Central, North"; a null part prints as "null".
        holder.tv_location.setText(datum.getLocation() + ", " + datum.getSubLocation());

        // Only the first number is shown, and a null or empty list clears the field.
        if (datum.getContactNo() != null && datum.getContactNo().size() > 0) {
            holder.tv_contact.setText(datum.getContactNo().get(0));
        } else {
            // Cleared explicitly so a recycled row does not keep the previous entry's number.
            holder.tv_contact.setText("");
        }

        // The address is set as it comes, with no prefix and no null check.
        holder.tv_address.setText(datum.getAddress());


        // Only the first email is shown, under the same null and empty rules as the contact number.
        if (datum.getEmail() != null && datum.getEmail().size() > 0) {
            holder.tv_email.setText(datum.getEmail().get(0));
        } else {
            holder.tv_email.setText("");
        }


    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_location, tv_contact, tv_email, tv_address;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_location = itemView.findViewById(R.id.tv_location);
            tv_contact = itemView.findViewById(R.id.tv_contact);
            tv_email = itemView.findViewById(R.id.tv_email);
            tv_address = itemView.findViewById(R.id.tv_address);

        }
    }
}
