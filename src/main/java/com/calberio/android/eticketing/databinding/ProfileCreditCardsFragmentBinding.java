/*
 * Abstract data binding for the saved credit cards screen. It exposes six views of
 * profile_credit_cards_fragment and one bindable UserCreditCardViewModel. The subclass implements
 * setViewModel and uses the view model's loading flag and retrieval state to drive visibility and
 * a loading indicator. getViewModel only returns the field that setter fills. The static factories
 * inflate or bind the layout, using the default component unless one is supplied.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.calberio.android.eticketing.R;
import com.calberio.android.eticketing.ui.cards.UserCreditCardViewModel;

public abstract class ProfileCreditCardsFragmentBinding extends ViewDataBinding {
  /**
   * Shown by the subclass only when the retrieval state is NODATA.
   */
  @NonNull
  public final MaterialTextView cardEmpty;

  /**
   * Shown by the subclass only when the retrieval state is DATA.
   */
  @NonNull
  public final MaterialCardView creditCardLayout;

  @NonNull
  public final RecyclerView creditCardsList;

  /**
   * The outer root of the layout in the subclass's view mapping.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  /**
   * Shown by the subclass only when the retrieval state is ERROR.
   */
  @NonNull
  public final MaterialTextView retrieveError;

  @NonNull
  public final AppCompatTextView titleInfoProfil;

  /**
   * Null until setViewModel runs. With a null model, the subclass hides all three state views and
   * passes a null loading value.
   */
  @Bindable
  protected UserCreditCardViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable objects the subclass watches; it passes 2, one
   * for the loading LiveData and one for the state field.
   */
  protected ProfileCreditCardsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView cardEmpty, MaterialCardView creditCardLayout,
      RecyclerView creditCardsList, SwipeRefreshLayout pullToRefreshLayout,
      MaterialTextView retrieveError, AppCompatTextView titleInfoProfil) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardEmpty = cardEmpty;
    this.creditCardLayout = creditCardLayout;
    this.creditCardsList = creditCardsList;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.retrieveError = retrieveError;
    this.titleInfoProfil = titleInfoProfil;
  }

  public abstract void setViewModel(@Nullable UserCreditCardViewModel viewModel);

  @Nullable
  public UserCreditCardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default component; root gives layout params, and attachToRoot decides
   * whether the view is also added.
   */
  @NonNull
  public static ProfileCreditCardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileCreditCardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns its binding, typed as this class by
    // the explicit type argument.
    return ViewDataBinding.<ProfileCreditCardsFragmentBinding>inflateInternal(inflater, R.layout.profile_credit_cards_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, leaving the caller to attach getRoot().
   */
  @NonNull
  public static ProfileCreditCardsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileCreditCardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileCreditCardsFragmentBinding>inflateInternal(inflater, R.layout.profile_credit_cards_fragment, null, false, component);
  }

  @NonNull
  public static ProfileCreditCardsFragmentBinding bind(@NonNull View view) {
    // Binds an existing view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileCreditCardsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of profile_credit_cards_fragment; the base class builds the
    // binding for that layout id and it is cast to this type.
    return (ProfileCreditCardsFragmentBinding)bind(component, view, R.layout.profile_credit_cards_fragment);
  }
}
