/*
 * Holds references to a client row's root card, its logo image and two text labels, one for the
 * name and one for the base URL, each assigned once in the constructor. The constructor lists the
 * views in a fixed order that the subclass must follow when passing its mapped slots.
 */
package io.buildrelease.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class LayoutClientDetailsRowItemBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView clientCard;
    @NonNull
    public final ImageView ivClientLogo;
    @NonNull
    public final TextView tvClientBaseUrl;
    @NonNull
    public final TextView tvClientName;

    protected LayoutClientDetailsRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCardView clientCard, ImageView ivClientLogo, TextView tvClientBaseUrl, TextView tvClientName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clientCard = clientCard;
        this.ivClientLogo = ivClientLogo;
        this.tvClientBaseUrl = tvClientBaseUrl;
        this.tvClientName = tvClientName;
    }
}
