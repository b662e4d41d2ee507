/*
 * Holds the title view of a sub-network row and the SubNetwork it shows, and creates the binding
 * from the subnetwork_line layout. Every inflate overload reaches ViewDataBinding.inflateInternal
 * with that layout, using the default component when none is given. bind wraps a row view that was
 * already inflated. Subclasses implement setData and refresh subnetworkTitle from mData.
 */
package com.calberio.android.eticketing.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calberio.android.eticketing.data.SubNetwork;
import com.google.android.material.textview.MaterialTextView;
import com.calberio.android.eticketing.R;
/**
 * Base binding for a sub-network row of the sub-network choice; data is the sub-network.
 */
public abstract class SubnetworkLineBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView subnetworkTitle;

    /**
     * Only a subclass's setData writes this, and getData returns it as is, which is null before
     * the first set.
     */
    @Bindable
    protected SubNetwork mData;

    protected SubnetworkLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialTextView subnetworkTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subnetworkTitle = subnetworkTitle;
    }

    public abstract void setData(@Nullable SubNetwork data);

    @Nullable
    public SubNetwork getData() {
        return mData;
    }

    @NonNull
    public static SubnetworkLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params, and the row is added to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SubnetworkLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SubnetworkLineBinding>inflateInternal(inflater, R.layout.subnetwork_line, root, attachToRoot, component);
    }

    @NonNull
    public static SubnetworkLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SubnetworkLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent the row gets no layout params from a container when it is inflated.
        return ViewDataBinding.<SubnetworkLineBinding>inflateInternal(inflater, R.layout.subnetwork_line, null, false, component);
    }

    public static SubnetworkLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SubnetworkLineBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view inflated from subnetwork_line and casts it to
        // this type.
        return (SubnetworkLineBinding)bind(component, view, R.layout.subnetwork_line);
    }
}
