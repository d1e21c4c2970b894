/*
 * Shows a list of Client entries in a RecyclerView. The entry named "Add Custom Client" uses a
 * separate custom layout, and every other entry uses a layout showing logo, name and base URL.
 * getItemViewType picks the layout, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills it and wires the tap handler. The selected field is shared by all rows: a
 * tap stores the row's position, reports it through the onClientClick callback and redraws the
 * whole list so only that row keeps a stroke.
 */
package io.buildrelease.Adapters.Master;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.buildrelease.R;
import io.buildrelease.databinding.LayoutClientDetailsCustomRowItemBinding;
import io.buildrelease.databinding.LayoutClientDetailsRowItemBinding;
import io.buildrelease.model.Master.Client;

import java.util.ArrayList;
import java.util.List;

public class ClientsAdapter extends RecyclerView.Adapter<ClientsAdapter.ViewHolder> {

    /**
     * The constructor replaces this with the caller's own list, so the adapter reads the same list
     * the caller holds.
     */
    List<Client> clientList = new ArrayList<>();
    private Context context;

    public ClientsAdapter(Context context, List<Client> clientList) {
        this.context = context;
        this.clientList = clientList;
    }

    /**
     * Position of the highlighted row. It starts at 0, so the first row is drawn selected until a
     * tap changes it.
     */
    private int selected;

    // allows clicks events to be caught
    private onClientClick onClientClick;

    /**
     * Must be set before any row is tapped, since both click handlers call onClick on this field.
     */
    public void setOnClientClick(ClientsAdapter.onClientClick onClientClick) {
        this.onClientClick = onClientClick;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks the "Add Custom Client" entry, 1 a normal client
        return clientList.get(position).getClientName().equals("Add Custom Client") ? 0 : 1;
    }

    private LayoutInflater layoutInflater;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on first use and reused for every later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(context);
        }

        // Any view type other than 0 falls through to the normal client layout.
        switch (viewType) {
            case 0: //custom client
                return new CustomViewHolder(DataBindingUtil.inflate(layoutInflater, R.layout.layout_client_details_custom_row_item, parent, false));
            default: //normal client
                return new ClientViewHolder(DataBindingUtil.inflate(layoutInflater, R.layout.layout_client_details_row_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Client client = clientList.get(position);

        // Repeats the exact name test from getItemViewType, so the holder built for this position
        // is the matching subclass and the cast below holds.
        if (clientList.get(position).getClientName().equals("Add Custom Client")) {
            CustomViewHolder customViewHolder = (CustomViewHolder) holder;

            //set stroke width
            customViewHolder.layoutClientDetailsCustomRowItemBinding.clientCard.setStrokeWidth(position == selected ? 2 : 0);

            customViewHolder.layoutClientDetailsCustomRowItemBinding.tvClientName.setText(client.getClientName());
            customViewHolder.layoutClientDetailsCustomRowItemBinding.getRoot().setOnClickListener(v -> {
                // Reads the holder's position at tap time rather than the bound position, since a
                // recycled holder may now show a different row. For example, tapping the fourth
                // row sets selected to 3; notifyDataSetChanged then rebinds every row, giving row
                // 3 a stroke of 2 and all others 0.
                selected = customViewHolder.getAdapterPosition();
                onClientClick.onClick(selected);
                notifyDataSetChanged();
            });
        } else {
            ClientViewHolder clientViewHolder = (ClientViewHolder) holder;
            // An exception while filling a normal row is logged, and the row is left partly filled
            // instead of stopping the bind.
            try {
                clientViewHolder.layoutClientDetailsRowItemBinding.clientCard.setStrokeWidth(position == selected ? 2 : 0);
                clientViewHolder.layoutClientDetailsRowItemBinding.ivClientLogo.setImageResource(client.getImageId());
                clientViewHolder.layoutClientDetailsRowItemBinding.tvClientName.setText(client.getClientName());
                clientViewHolder.layoutClientDetailsRowItemBinding.tvClientBaseUrl.setText(client.getBaseURL());

                clientViewHolder.layoutClientDetailsRowItemBinding.getRoot().setOnClickListener(v -> {
                    selected = clientViewHolder.getAdapterPosition();
                    onClientClick.onClick(selected);
                    notifyDataSetChanged();
                });
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), "onBindViewHolder: ", e);
            }
        }
    }


    @Override
    public int getItemCount() {
        return clientList.size();
    }

    /**
     * Common base so onCreateViewHolder can return either row type; the two subclasses only hold
     * their generated binding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ClientViewHolder extends ViewHolder {
        private final LayoutClientDetailsRowItemBinding layoutClientDetailsRowItemBinding;

        ClientViewHolder(LayoutClientDetailsRowItemBinding layoutClientDetailsRowItemBinding) {
            super(layoutClientDetailsRowItemBinding.getRoot());
            this.layoutClientDetailsRowItemBinding = layoutClientDetailsRowItemBinding;
        }
    }

    class CustomViewHolder extends ViewHolder {
        private final LayoutClientDetailsCustomRowItemBinding layoutClientDetailsCustomRowItemBinding;

        CustomViewHolder(LayoutClientDetailsCustomRowItemBinding layoutClientDetailsCustomRowItemBinding) {
            super(layoutClientDetailsCustomRowItemBinding.getRoot());
            this.layoutClientDetailsCustomRowItemBinding = layoutClientDetailsCustomRowItemBinding;
        }
    }

    /**
     * Callback that receives the adapter position of the tapped row.
     */
    public interface onClientClick {
        void onClick(int position);
    }
}
