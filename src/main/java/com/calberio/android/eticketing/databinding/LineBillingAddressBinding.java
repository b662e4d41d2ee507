/*
 * Gives typed entry points for the line_billing_address layout. Every inflate and bind overload
 * ends in ViewDataBinding's internal inflate or bind with that layout id, so the object returned
 * is the implementation class for that layout. The overloads without a component forward to the
 * ones that take a component, passing DataBindingUtil's default component.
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
import com.calberio.android.eticketing.R;
/**
 * Base binding for the billing-address line of the basket summary; it binds nothing.
 */
public abstract class LineBillingAddressBinding extends ViewDataBinding {

    /**
     * The local field count is passed through unchanged. The implementation passes zero because it
     * observes nothing.
     */
    protected LineBillingAddressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LineBillingAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LineBillingAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LineBillingAddressBinding>inflateInternal(inflater, R.layout.line_billing_address, root, attachToRoot, component);
    }

    @NonNull
    public static LineBillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LineBillingAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and attachToRoot false, the inflated view is returned unattached, and the
        // caller must add it.
        return ViewDataBinding.<LineBillingAddressBinding>inflateInternal(inflater, R.layout.line_billing_address, null, false, component);
    }

    public static LineBillingAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LineBillingAddressBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binding lookup which implementation class to build for the given
        // view.
        return (LineBillingAddressBinding)bind(component, view, R.layout.line_billing_address);
    }
}
