/*
 * Gives typed access to the one-click checkbox in the register_payment_means layout, and returns
 * instances either by inflating that layout or by binding a view that has already been inflated.
 * Each inflate or bind overload that takes no component argument looks up DataBindingUtil's
 * default component and passes it on to the overload that takes one. As a result, only the
 * component-taking overloads name the layout id.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calberio.android.eticketing.R;

public abstract class RegisterPaymentMeansBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view that the caller hands over, so it keeps
   * pointing at the same checkbox for the life of the binding.
   */
  public final AppCompatCheckBox enableOneClickCheckbox;

  protected RegisterPaymentMeansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox enableOneClickCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enableOneClickCheckbox = enableOneClickCheckbox;
  }

  @NonNull
  public static RegisterPaymentMeansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterPaymentMeansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters and the view stays detached.
    return ViewDataBinding.<RegisterPaymentMeansBinding>inflateInternal(inflater, R.layout.register_payment_means, root, attachToRoot, component);
  }

  @NonNull
  public static RegisterPaymentMeansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterPaymentMeansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<RegisterPaymentMeansBinding>inflateInternal(inflater, R.layout.register_payment_means, null, false, component);
  }

  @NonNull
  public static RegisterPaymentMeansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegisterPaymentMeansBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a register_payment_means layout, because that layout id
    // is what the lookup is keyed on.
    return (RegisterPaymentMeansBinding)bind(component, view, R.layout.register_payment_means);
  }
}
