/*
 * Gives typed entry points for the loading_state layout. It exposes the ProgressBar and holds the
 * nullable isLoading value, which the implementation turns into the bar's visibility. The inflate
 * and bind overloads all end in ViewDataBinding's internal inflate or bind with loading_state, and
 * the shorter ones fill in DataBindingUtil's default component.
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

import android.widget.ProgressBar;
import com.calberio.android.eticketing.R;

/**
 * Base binding for the loading indicator included in the screens; the generated Impl shows it
 * while isLoading is true.
 */
public abstract class LoadingStateBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progress;

    /**
     * Null is allowed, and in the implementation it hides the bar just as false does.
     */
    @Bindable
    protected Boolean mIsLoading;

    protected LoadingStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
    }

    /**
     * Setting the flag schedules a rebind of the indicator's visibility.
     */
    public abstract void setIsLoading(@Nullable Boolean isLoading);

    @Nullable
    public Boolean getIsLoading() {
        // Returns the last value passed to setIsLoading, which may be null, rather than what the
        // bar currently shows.
        return mIsLoading;
    }

    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LoadingStateBinding>inflateInternal(inflater, R.layout.loading_state, root, attachToRoot, component);
    }

    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the view is returned unattached.
        return ViewDataBinding.<LoadingStateBinding>inflateInternal(inflater, R.layout.loading_state, null, false, component);
    }

    public static LoadingStateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoadingStateBinding bind(@NonNull View view, @Nullable Object component) {
        // The loading_state id selects which implementation class is built for the given view.
        return (LoadingStateBinding)bind(component, view, R.layout.loading_state);
    }
}
