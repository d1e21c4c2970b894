/*
 * Holds the seven TextViews of one payment-history row, handed in once through the constructor,
 * and the PaymentHistoryResponse.Data item the row shows. Callers give the row its item through
 * setPayment, which the concrete data-binding subclass implements; the annotation allows null
 * there.
 */
package io.buildrelease.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.buildrelease.model.PaymentHistoryResponse;

public abstract class RowItemPaymentHistoryBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvBasePlan;
    @NonNull
    public final TextView tvNote;
    @NonNull
    public final TextView tvRemarks;
    @NonNull
    public final TextView tvTrans;
    @NonNull
    public final TextView tvVcnumber;
    @NonNull
    public final TextView tvVcnumberTitle;

    @Bindable
    protected PaymentHistoryResponse.Data mPayment;

    protected RowItemPaymentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvAmount, TextView tvBasePlan, TextView tvNote, TextView tvRemarks,
            TextView tvTrans, TextView tvVcnumber, TextView tvVcnumberTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAmount = tvAmount;
        this.tvBasePlan = tvBasePlan;
        this.tvNote = tvNote;
        this.tvRemarks = tvRemarks;
        this.tvTrans = tvTrans;
        this.tvVcnumber = tvVcnumber;
        this.tvVcnumberTitle = tvVcnumberTitle;
    }

    public abstract void setPayment(@Nullable PaymentHistoryResponse.Data payment);
}
