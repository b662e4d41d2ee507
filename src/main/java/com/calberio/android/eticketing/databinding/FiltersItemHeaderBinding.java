/*
 * Base binding for a filters list section header, exposing its title text view and the bound
 * Header item in mData. A caller supplies the item through setData, which the subclass implements,
 * and reads it back through getData. The inflate and bind factories either create the binding from
 * R.layout.filters_item_header or wrap a view inflated from it, and the short overloads pass the
 * default component to the deprecated ones.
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
import com.calberio.android.eticketing.data.filters.FiltersItem.Header;
import com.google.android.material.textview.MaterialTextView;
import com.calberio.android.eticketing.R;
/**
 * Base binding for a section header of the filters list; data is the header item.
 */
public abstract class FiltersItemHeaderBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView title;

    @Bindable
    protected Header mData;

    protected FiltersItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    public abstract void setData(@Nullable Header data);

    @Nullable
    public Header getData() {
        // Returns whatever item was last set, which may be null.
        return mData;
    }

    @NonNull
    public static FiltersItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FiltersItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FiltersItemHeaderBinding>inflateInternal(inflater, R.layout.filters_item_header, root, attachToRoot, component);
    }

    @NonNull
    public static FiltersItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FiltersItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated without a parent, so the header gets no layout parameters until it is added to
        // one.
        return ViewDataBinding.<FiltersItemHeaderBinding>inflateInternal(inflater, R.layout.filters_item_header, null, false, component);
    }

    public static FiltersItemHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FiltersItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (FiltersItemHeaderBinding)bind(component, view, R.layout.filters_item_header);
    }
}
