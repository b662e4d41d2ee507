/*
 * Holds the product name and validation info views of a history validation row, together with the
 * HistoryItem.Validation they show, and creates the binding from the validation_list_item layout.
 * Every inflate overload ends in ViewDataBinding.inflateInternal, using the default component when
 * none is passed. bind wraps a row that was already inflated. getValidation returns whatever the
 * subclass's setter last stored, which is null before any set.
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

import com.google.android.material.textview.MaterialTextView;
import com.calberio.android.eticketing.R;
import com.calberio.android.eticketing.ui.histories.HistoryItem;

/**
 * Base binding for a validation row of the history; the generated Impl fills in the validation
 * binding.
 */
public abstract class ValidationListItemBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView productName;

    @NonNull
    public final MaterialTextView validationInfo;

    /**
     * Marked Bindable so that the setter's notifyPropertyChanged(BR.validation) can reach anything
     * listening to this binding.
     */
    @Bindable
    protected HistoryItem.Validation mValidation;

    /**
     * The subclass passes 0 local fields and both text views, which it has already found in the
     * row.
     */
    protected ValidationListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialTextView productName, MaterialTextView validationInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productName = productName;
        this.validationInfo = validationInfo;
    }

    /**
     * Setting the validation schedules a rebind of its product name and counts.
     */
    public abstract void setValidation(@Nullable HistoryItem.Validation validation);

    @Nullable
    public HistoryItem.Validation getValidation() {
        return mValidation;
    }

    @NonNull
    public static ValidationListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root gives layout params, and the row is attached to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ValidationListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ValidationListItemBinding>inflateInternal(inflater, R.layout.validation_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static ValidationListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ValidationListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent the row is created detached and has no container layout params.
        return ViewDataBinding.<ValidationListItemBinding>inflateInternal(inflater, R.layout.validation_list_item, null, false, component);
    }

    public static ValidationListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ValidationListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id ties the lookup to validation_list_item before the result is cast to this
        // type.
        return (ValidationListItemBinding)bind(component, view, R.layout.validation_list_item);
    }
}
