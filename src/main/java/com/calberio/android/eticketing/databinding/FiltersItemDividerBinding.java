/*
 * Base binding for the filters list divider row; it exposes no views or variables, only static
 * factories. inflate builds the row from R.layout.filters_item_divider, either attached to a
 * parent or standalone, and bind wraps a view already inflated from that layout. Each short
 * overload passes the default component on to its deprecated twin, which calls into
 * ViewDataBinding.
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
 * Base binding for a divider row of the filters list; it binds nothing.
 */
public abstract class FiltersItemDividerBinding extends ViewDataBinding {

    protected FiltersItemDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // Only the component, root and local field count reach the base class, since there are no
        // child views to keep.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FiltersItemDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FiltersItemDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FiltersItemDividerBinding>inflateInternal(inflater, R.layout.filters_item_divider, root, attachToRoot, component);
    }

    @NonNull
    public static FiltersItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FiltersItemDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the row is inflated without layout parameters and left detached.
        return ViewDataBinding.<FiltersItemDividerBinding>inflateInternal(inflater, R.layout.filters_item_divider, null, false, component);
    }

    public static FiltersItemDividerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FiltersItemDividerBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding is built, and the result is cast to this type.
        return (FiltersItemDividerBinding)bind(component, view, R.layout.filters_item_divider);
    }
}
