/*
 * Exposes the two text views of the remaining_time layout and a single bindable value: the
 * contract's remaining time, held as a nullable Long. Callers set that value through the abstract
 * setter, whose implementation records it and schedules a rebind. The static inflate and bind
 * methods follow the usual pattern: the overloads without a component argument fill in
 * DataBindingUtil's default component.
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

public abstract class RemainingTimeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView remainingTimeInfo;

  @NonNull
  public final MaterialTextView timerTitle;

  @Bindable
  protected Long mContractRemainingTime;

  protected RemainingTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView remainingTimeInfo, MaterialTextView timerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remainingTimeInfo = remainingTimeInfo;
    this.timerTitle = timerTitle;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind. The view is therefore
   * updated on a later binding pass, not inside this call.
   */
  public abstract void setContractRemainingTime(@Nullable Long contractRemainingTime);

  @Nullable
  public Long getContractRemainingTime() {
    // Returns whatever was last set, which may be null. The displayed text, by contrast, treats
    // null as zero.
    return mContractRemainingTime;
  }

  @NonNull
  public static RemainingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemainingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which XML file is inflated, and the result is returned already typed
    // as this binding.
    return ViewDataBinding.<RemainingTimeBinding>inflateInternal(inflater, R.layout.remaining_time, root, attachToRoot, component);
  }

  @NonNull
  public static RemainingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemainingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RemainingTimeBinding>inflateInternal(inflater, R.layout.remaining_time, null, false, component);
  }

  @NonNull
  public static RemainingTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemainingTimeBinding bind(@NonNull View view, @Nullable Object component) {
    return (RemainingTimeBinding)bind(component, view, R.layout.remaining_time);
  }
}
