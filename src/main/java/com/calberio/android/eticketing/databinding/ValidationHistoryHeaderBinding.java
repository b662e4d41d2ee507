/*
 * Declares the view field and the inflate and bind factories for the validation history header
 * layout, holding a header item that a subclass binds. The inflate overloads without a component
 * use the default component and delegate to overloads that call inflateInternal with
 * R.layout.validation_history_header; bind wraps an already inflated view.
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

public abstract class ValidationHistoryHeaderBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView textView;

    @Bindable
    protected HistoryItem.Header mItem;

    protected ValidationHistoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialTextView textView) {
        // _localFieldCount tells the base class how many observable slots the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public abstract void setItem(@Nullable HistoryItem.Header item);

    @Nullable
    public HistoryItem.Header getItem() {
        return mItem;
    }

    @NonNull
    public static ValidationHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ValidationHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ValidationHistoryHeaderBinding>inflateInternal(inflater, R.layout.validation_history_header, root, attachToRoot, component);
    }

    @NonNull
    public static ValidationHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ValidationHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The null parent and false attach flag inflate the header detached, without layout params
        // from a parent.
        return ViewDataBinding.<ValidationHistoryHeaderBinding>inflateInternal(inflater, R.layout.validation_history_header, null, false, component);
    }

    public static ValidationHistoryHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ValidationHistoryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from validation_history_header.
        return (ValidationHistoryHeaderBinding)bind(component, view, R.layout.validation_history_header);
    }
}
