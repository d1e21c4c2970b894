/*
 * Exposes the payment history fragment's empty-state text and its list as fields, each assigned
 * once in the constructor.
 */
package io.buildrelease.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPaymentHistoryBinding extends ViewDataBinding {
    @NonNull
    public final TextView noData;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The root view is not a field here; the subclass keeps it privately.
     */
    protected FragmentPaymentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView noData, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noData = noData;
        this.recyclerView = recyclerView;
    }
}
