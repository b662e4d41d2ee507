/*
 * Declares the data-binding holder for ongoing_ticket_fragment, exposing the root FrameLayout and
 * a bindable contract variable. The concrete subclass implements setContract and drives the view
 * updates. This class only stores the variable and routes every inflate and bind overload to the
 * data-binding library with the layout id.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calberio.android.eticketing.R;
import com.calberio.android.eticketing.data.OngoingContractItem;

public abstract class OngoingTicketFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout imageView;

  /**
   * The subclass's setContract writes this field and getContract reads it back; it stays null
   * until a contract is set.
   */
  @Bindable
  protected OngoingContractItem mContract;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; it is passed straight
   * to ViewDataBinding.
   */
  protected OngoingTicketFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setContract(@Nullable OngoingContractItem contract);

  @Nullable
  public OngoingContractItem getContract() {
    return mContract;
  }

  @NonNull
  public static OngoingTicketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The non-deprecated overloads supply DataBindingUtil's default component and forward to the
    // variants that take a component explicitly.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OngoingTicketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<OngoingTicketFragmentBinding>inflateInternal(inflater, R.layout.ongoing_ticket_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static OngoingTicketFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OngoingTicketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, but with no parent and no attachment.
    return ViewDataBinding.<OngoingTicketFragmentBinding>inflateInternal(inflater, R.layout.ongoing_ticket_fragment, null, false, component);
  }

  @NonNull
  public static OngoingTicketFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OngoingTicketFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding for this layout id from the given view, and the result is
    // cast to this type.
    return (OngoingTicketFragmentBinding)bind(component, view, R.layout.ongoing_ticket_fragment);
  }
}
