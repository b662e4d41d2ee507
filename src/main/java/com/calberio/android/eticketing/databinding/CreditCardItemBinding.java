/*
 * Declares the data-binding view holder for the credit_card_item layout. It has five view fields
 * and three bindable variables: a card model, a selected flag and a button callback. The setters
 * are abstract, so storing a variable and refreshing the views is left to the concrete subclass,
 * while the getters just return the stored fields. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with the credit_card_item layout. The overloads
 * without a component argument supply DataBindingUtil's default component.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calberio.android.eticketing.R;
import com.calberio.android.eticketing.ui.resumes.CreditCardModelView;
import com.calberio.sdk.tools.ButtonCallback;

public abstract class CreditCardItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView creditCardExpiration;

  @NonNull
  public final ConstraintLayout creditCardItemContainer;

  @NonNull
  public final MaterialTextView creditCardNumber;

  @NonNull
  public final MaterialTextView deleteCreditCard;

  @NonNull
  public final AppCompatImageView radioBtn;

  /**
   * Card shown by this row; null until the setter assigns it.
   */
  @Bindable
  protected CreditCardModelView mCreditCardModelView;

  /**
   * Boxed, so it can be null as well as true or false.
   */
  @Bindable
  protected Boolean mCreditCardselected;

  @Bindable
  protected ButtonCallback mCallback;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the view arguments
   * arrive already located by the subclass.
   */
  protected CreditCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView creditCardExpiration, ConstraintLayout creditCardItemContainer,
      MaterialTextView creditCardNumber, MaterialTextView deleteCreditCard,
      AppCompatImageView radioBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.creditCardExpiration = creditCardExpiration;
    this.creditCardItemContainer = creditCardItemContainer;
    this.creditCardNumber = creditCardNumber;
    this.deleteCreditCard = deleteCreditCard;
    this.radioBtn = radioBtn;
  }

  public abstract void setCreditCardModelView(@Nullable CreditCardModelView creditCardModelView);

  @Nullable
  public CreditCardModelView getCreditCardModelView() {
    return mCreditCardModelView;
  }

  public abstract void setCreditCardselected(@Nullable Boolean creditCardselected);

  @Nullable
  public Boolean getCreditCardselected() {
    return mCreditCardselected;
  }

  public abstract void setCallback(@Nullable ButtonCallback callback);

  @Nullable
  public ButtonCallback getCallback() {
    return mCallback;
  }

  @NonNull
  public static CreditCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default binding component and forwards to the overload that takes one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static CreditCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Attaching to the parent is left to inflateInternal, which receives attachToParent directly.
    return ViewDataBinding.<CreditCardItemBinding>inflateInternal(inflater, R.layout.credit_card_item, parent, attachToParent, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static CreditCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreditCardItemBinding>inflateInternal(inflater, R.layout.credit_card_item, null, false, component);
  }

  @NonNull
  public static CreditCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CreditCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}.
   */
  @Deprecated
  public static CreditCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the credit_card_item layout on this view and casts it to this type.
    return (CreditCardItemBinding)bind(component, view, R.layout.credit_card_item);
  }
}
