/*
 * Base binding for a filters list switch row, exposing the switch and title views and the bound
 * Switch item in mData. setData, implemented by the subclass, supplies the item and getData
 * returns it. The static inflate and bind factories either create the row from
 * R.layout.filters_item_switch or wrap a view inflated from it. Each short overload passes the
 * default component to its deprecated counterpart.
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
import androidx.appcompat.widget.SwitchCompat;
import com.calberio.android.eticketing.data.filters.FiltersItem.Switch;
import com.google.android.material.textview.MaterialTextView;
import com.calberio.android.eticketing.R;
/**
 * Base binding for a switch row of the filters list; data is the switch item.
 */
public abstract class FiltersItemSwitchBinding extends ViewDataBinding {

    @NonNull
    public final SwitchCompat switchValue;

    @NonNull
    public final MaterialTextView title;

    @Bindable
    protected Switch mData;

    protected FiltersItemSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SwitchCompat switchValue,
        MaterialTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        // Both views are handed in by the subclass constructor, which finds them in the inflated
        // layout.
        this.switchValue = switchValue;
        this.title = title;
    }

    public abstract void setData(@Nullable Switch data);

    @Nullable
    public Switch getData() {
        return mData;
    }

    @NonNull
    public static FiltersItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FiltersItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FiltersItemSwitchBinding>inflateInternal(inflater, R.layout.filters_item_switch, root, attachToRoot, component);
    }

    @NonNull
    public static FiltersItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FiltersItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and attachToRoot false, the row is returned detached and without layout
        // parameters.
        return ViewDataBinding.<FiltersItemSwitchBinding>inflateInternal(inflater, R.layout.filters_item_switch, null, false, component);
    }

    public static FiltersItemSwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FiltersItemSwitchBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks which binding is created, and the cast then narrows it to this type.
        return (FiltersItemSwitchBinding)bind(component, view, R.layout.filters_item_switch);
    }
}
