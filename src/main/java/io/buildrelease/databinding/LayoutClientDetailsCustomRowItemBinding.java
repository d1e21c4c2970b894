/*
 * Holds the row card, which is the root view, and its client-name label as fields, each set once
 * in the constructor.
 */
package io.buildrelease.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class LayoutClientDetailsCustomRowItemBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView clientCard;
    @NonNull
    public final TextView tvClientName;

    /**
     * The card is passed as its own argument because here, unlike in the payment history binding,
     * the root is exposed publicly.
     */
    protected LayoutClientDetailsCustomRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCardView clientCard, TextView tvClientName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clientCard = clientCard;
        this.tvClientName = tvClientName;
    }
}
