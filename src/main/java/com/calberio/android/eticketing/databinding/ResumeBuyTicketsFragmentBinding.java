/*
 * Gives typed access to every view of the resume_buy_tickets_fragment layout, a purchase summary
 * with a product list, payment cards, total price and a conditions checkbox. It also exposes two
 * nested layout bindings and four bindable inputs: a list divider, two list adapters and a payment
 * view model. The abstract setters are implemented by a subclass that stores each value and
 * schedules a rebind, and the getters return the last value set, which is null until a setter
 * runs. Instances come from the static inflate overloads or from bind on an existing view.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.calberio.android.eticketing.R;
import com.calberio.android.eticketing.ui.resumes.CreditCardListAdapter;
import com.calberio.android.eticketing.ui.resumes.ResumePaymentViewModel;
import com.calberio.android.eticketing.ui.resumes.ResumeProductsListAdapter;
import com.calberio.android.mticket.commons.ui.DividerItemDecoration;

public abstract class ResumeBuyTicketsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox acceptConditionsCheckbox;

  @NonNull
  public final MaterialTextView acceptConditionsText;

  /**
   * This is a binding of its own rather than a view, so its views are reached through it, and its
   * root view through billingAddress.getRoot().
   */
  @NonNull
  public final LineBillingAddressBinding billingAddress;

  @NonNull
  public final MaterialButton btnBottomScan;

  @NonNull
  public final MaterialTextView buyWarning;

  /**
   * A ConstraintLayout helper that positions views by the outer edge of a group of other views. It
   * is not drawn itself.
   */
  @NonNull
  public final Barrier creditCardBarrier;

  @NonNull
  public final MaterialCardView creditCardLayout;

  @NonNull
  public final RecyclerView creditCardsList;

  @NonNull
  public final ConstraintLayout noCreditCardLayout;

  @NonNull
  public final RecyclerView productsList;

  /**
   * A nested binding for register_payment_means, so the one-click checkbox is reached as
   * registerCardContainer.enableOneClickCheckbox.
   */
  @NonNull
  public final RegisterPaymentMeansBinding registerCardContainer;

  @NonNull
  public final MaterialTextView registerDataInfoText;

  /**
   * Typed as a plain TextView, unlike the MaterialTextView fields around it, so only TextView
   * methods are available without a cast.
   */
  @NonNull
  public final TextView registerOneclickText;

  @NonNull
  public final ConstraintLayout resumeProductsListContainer;

  @NonNull
  public final View separatorProductsList;

  @NonNull
  public final MaterialTextView totalPriceLabel;

  @NonNull
  public final MaterialTextView totalPriceText;

  /**
   * Null until setListSeparator is called; getListSeparator returns it unchanged.
   */
  @Bindable
  protected DividerItemDecoration mListSeparator;

  /**
   * Held as a bindable variable, not attached directly to creditCardsList here, and null until
   * setCreditCardAdapter is called.
   */
  @Bindable
  protected CreditCardListAdapter mCreditCardAdapter;

  /**
   * Null until setResumeProductAdapter is called, and set independently of the credit card
   * adapter.
   */
  @Bindable
  protected ResumeProductsListAdapter mResumeProductAdapter;

  /**
   * The view model for this screen. It is null until setViewModel runs, and the subclass decides
   * how its data reaches the views.
   */
  @Bindable
  protected ResumePaymentViewModel mViewModel;

  /**
   * Every view field is final and assigned only here, so a binding never points at a different
   * view after construction.
   */
  protected ResumeBuyTicketsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox acceptConditionsCheckbox,
      MaterialTextView acceptConditionsText, LineBillingAddressBinding billingAddress,
      MaterialButton btnBottomScan, MaterialTextView buyWarning, Barrier creditCardBarrier,
      MaterialCardView creditCardLayout, RecyclerView creditCardsList,
      ConstraintLayout noCreditCardLayout, RecyclerView productsList,
      RegisterPaymentMeansBinding registerCardContainer, MaterialTextView registerDataInfoText,
      TextView registerOneclickText, ConstraintLayout resumeProductsListContainer,
      View separatorProductsList, MaterialTextView totalPriceLabel,
      MaterialTextView totalPriceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptConditionsCheckbox = acceptConditionsCheckbox;
    this.acceptConditionsText = acceptConditionsText;
    this.billingAddress = billingAddress;
    this.btnBottomScan = btnBottomScan;
    this.buyWarning = buyWarning;
    this.creditCardBarrier = creditCardBarrier;
    this.creditCardLayout = creditCardLayout;
    this.creditCardsList = creditCardsList;
    this.noCreditCardLayout = noCreditCardLayout;
    this.productsList = productsList;
    this.registerCardContainer = registerCardContainer;
    this.registerDataInfoText = registerDataInfoText;
    this.registerOneclickText = registerOneclickText;
    this.resumeProductsListContainer = resumeProductsListContainer;
    this.separatorProductsList = separatorProductsList;
    this.totalPriceLabel = totalPriceLabel;
    this.totalPriceText = totalPriceText;
  }

  /**
   * Implemented by the subclass. Because of the Nullable annotation, null is accepted, for example
   * to clear a divider.
   */
  public abstract void setListSeparator(@Nullable DividerItemDecoration listSeparator);

  @Nullable
  public DividerItemDecoration getListSeparator() {
    return mListSeparator;
  }

  public abstract void setCreditCardAdapter(@Nullable CreditCardListAdapter creditCardAdapter);

  @Nullable
  public CreditCardListAdapter getCreditCardAdapter() {
    return mCreditCardAdapter;
  }

  public abstract void setResumeProductAdapter(
      @Nullable ResumeProductsListAdapter resumeProductAdapter);

  @Nullable
  public ResumeProductsListAdapter getResumeProductAdapter() {
    return mResumeProductAdapter;
  }

  /**
   * A new view model takes effect on the next binding pass the subclass schedules, not when this
   * method returns.
   */
  public abstract void setViewModel(@Nullable ResumePaymentViewModel viewModel);

  @Nullable
  public ResumePaymentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ResumeBuyTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResumeBuyTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML file is inflated, and the result is already of this binding's
    // type.
    return ViewDataBinding.<ResumeBuyTicketsFragmentBinding>inflateInternal(inflater, R.layout.resume_buy_tickets_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ResumeBuyTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResumeBuyTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent, so the caller must add the root to a container
    // itself.
    return ViewDataBinding.<ResumeBuyTicketsFragmentBinding>inflateInternal(inflater, R.layout.resume_buy_tickets_fragment, null, false, component);
  }

  @NonNull
  public static ResumeBuyTicketsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResumeBuyTicketsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a resume_buy_tickets_fragment layout, because the
    // lookup is keyed on that layout id.
    return (ResumeBuyTicketsFragmentBinding)bind(component, view, R.layout.resume_buy_tickets_fragment);
  }
}
