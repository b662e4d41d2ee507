/*
 * Abstract data binding for one saved credit card row. It exposes six views of
 * profile_credit_card_item and two bindable variables, a FormCard and a ButtonCallback. The
 * setters are abstract and implemented in ProfileCreditCardItemBindingImpl, which also renders the
 * card's number and expiry. The getters only return the protected fields those setters fill. The
 * static factories inflate or bind the layout through the data binding library. They use the
 * default binding component unless one is passed.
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
import com.calberio.android.eticketing.ui.resumes.FormCard;
import com.calberio.sdk.tools.ButtonCallback;

public abstract class ProfileCreditCardItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final MaterialTextView creditCardExpire;

  @NonNull
  public final ConstraintLayout creditCardItemContainer;

  @NonNull
  public final MaterialTextView creditCardNumber;

  @NonNull
  public final AppCompatImageView deleteCreditCard;

  @NonNull
  public final View separatorTop;

  /**
   * Filled only by setCard in the subclass. It stays null until set, and a null value is still
   * handed to the text adapters on the next bind.
   */
  @Bindable
  protected FormCard mCard;

  /**
   * Written by setCallback in the subclass; no binding step in the subclass reads it back, so the
   * layout does not react to it.
   */
  @Bindable
  protected ButtonCallback mCallback;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass may watch; the
   * row implementation passes 0.
   */
  protected ProfileCreditCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cardImage, MaterialTextView creditCardExpire,
      ConstraintLayout creditCardItemContainer, MaterialTextView creditCardNumber,
      AppCompatImageView deleteCreditCard, View separatorTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardImage = cardImage;
    this.creditCardExpire = creditCardExpire;
    this.creditCardItemContainer = creditCardItemContainer;
    this.creditCardNumber = creditCardNumber;
    this.deleteCreditCard = deleteCreditCard;
    this.separatorTop = separatorTop;
  }

  public abstract void setCard(@Nullable FormCard card);

  @Nullable
  public FormCard getCard() {
    return mCard;
  }

  public abstract void setCallback(@Nullable ButtonCallback callback);

  @Nullable
  public ButtonCallback getCallback() {
    return mCallback;
  }

  /**
   * Inflates profile_credit_card_item with the default component. root supplies layout params, and
   * attachToRoot decides whether the tree is also added to it.
   */
  @NonNull
  public static ProfileCreditCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileCreditCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns its binding. The explicit type
    // argument makes the result this abstract type.
    return ViewDataBinding.<ProfileCreditCardItemBinding>inflateInternal(inflater, R.layout.profile_credit_card_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the row root has no layout params until it is placed, for
   * example by a list adapter.
   */
  @NonNull
  public static ProfileCreditCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileCreditCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileCreditCardItemBinding>inflateInternal(inflater, R.layout.profile_credit_card_item, null, false, component);
  }

  @NonNull
  public static ProfileCreditCardItemBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileCreditCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of profile_credit_card_item; the base class resolves a
    // binding for that layout id and the result is cast to this type.
    return (ProfileCreditCardItemBinding)bind(component, view, R.layout.profile_credit_card_item);
  }
}
