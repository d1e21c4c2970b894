/*
 * Holds direct references to the named views of the splash layout, so callers reach them as fields
 * instead of calling findViewById. Each field is final and is set once from the constructor, whose
 * argument order fixes which view lands in which field.
 */
package io.buildrelease.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final Group clientGroup;
    @NonNull
    public final EditText etBaseUrl;
    @NonNull
    public final EditText etPaymentUrl;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final FloatingActionButton fabprev;
    @NonNull
    public final Group masterGroup;
    @NonNull
    public final RecyclerView rvClients;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the subclass shown
     * passes 0.
     */
    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clRoot, Group clientGroup, EditText etBaseUrl, EditText etPaymentUrl,
            FloatingActionButton fab, FloatingActionButton fabprev, Group masterGroup, RecyclerView rvClients) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.clientGroup = clientGroup;
        this.etBaseUrl = etBaseUrl;
        this.etPaymentUrl = etPaymentUrl;
        this.fab = fab;
        this.fabprev = fabprev;
        this.masterGroup = masterGroup;
        this.rvClients = rvClients;
    }
}
