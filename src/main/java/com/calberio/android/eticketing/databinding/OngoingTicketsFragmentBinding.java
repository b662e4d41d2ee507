/*
 * Declares the data-binding holder for ongoing_tickets_fragment and exposes its many views: a
 * ViewPager2 with a TabLayout, header and title texts, several action buttons, a validations list
 * and container, two constraint barriers and an included loading-state layout. Two bindable
 * variables, the current contract and the OngoingTicketsViewModel, are stored here and set through
 * abstract setters that a subclass implements. Every inflate and bind overload goes to the
 * data-binding library with the ongoing_tickets_fragment layout id. They use DataBindingUtil's
 * default component unless a component is passed in.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calberio.android.eticketing.R;
import com.calberio.android.eticketing.data.OngoingContractItem;
import com.calberio.android.eticketing.ui.ongoing.OngoingTicketsViewModel;

public abstract class OngoingTicketsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View bottomShadow;

  @NonNull
  public final CoordinatorLayout coordinatorContainer;

  @NonNull
  public final View fade;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView hourglass;

  @NonNull
  public final MaterialButton howToValidate;

  /**
   * Nested binding for the included loading layout; its inner views are reached through it rather
   * than as fields here.
   */
  @NonNull
  public final LoadingStateBinding include;

  /**
   * A ConstraintLayout Barrier that positions other views relative to a group of referenced views;
   * it has no content of its own.
   */
  @NonNull
  public final Barrier infoButtonsBarrier;

  @NonNull
  public final MaterialButton infoCorrespondence;

  @NonNull
  public final ConstraintLayout ongoingTicketsContainer;

  @NonNull
  public final MaterialButton openDoorButton;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final Barrier qrcCodeBarrier;

  @NonNull
  public final MaterialTextView remainingValidations;

  @NonNull
  public final MaterialButton showQrcode;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialButton validateButton;

  @NonNull
  public final LinearLayout validationsContainer;

  @NonNull
  public final RecyclerView validationsList;

  /**
   * Returned unchanged by getCurrentContract; it stays null until setCurrentContract stores a
   * contract.
   */
  @Bindable
  protected OngoingContractItem mCurrentContract;

  /**
   * Returned unchanged by getViewModel; it stays null until setViewModel assigns a view model.
   */
  @Bindable
  protected OngoingTicketsViewModel mViewModel;

  /**
   * The subclass supplies the views in this fixed parameter order, and they are stored as given.
   * _localFieldCount is passed through to ViewDataBinding.
   */
  protected OngoingTicketsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomShadow, CoordinatorLayout coordinatorContainer, View fade,
      TextView header, ImageView hourglass, MaterialButton howToValidate,
      LoadingStateBinding include, Barrier infoButtonsBarrier,
      MaterialButton infoCorrespondence, ConstraintLayout ongoingTicketsContainer,
      MaterialButton openDoorButton, ViewPager2 pager, Barrier qrcCodeBarrier,
      MaterialTextView remainingValidations, MaterialButton showQrcode, TabLayout tabLayout,
      MaterialTextView title, MaterialButton validateButton, LinearLayout validationsContainer,
      RecyclerView validationsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomShadow = bottomShadow;
    this.coordinatorContainer = coordinatorContainer;
    this.fade = fade;
    this.header = header;
    this.hourglass = hourglass;
    this.howToValidate = howToValidate;
    this.include = include;
    this.infoButtonsBarrier = infoButtonsBarrier;
    this.infoCorrespondence = infoCorrespondence;
    this.ongoingTicketsContainer = ongoingTicketsContainer;
    this.openDoorButton = openDoorButton;
    this.pager = pager;
    this.qrcCodeBarrier = qrcCodeBarrier;
    this.remainingValidations = remainingValidations;
    this.showQrcode = showQrcode;
    this.tabLayout = tabLayout;
    this.title = title;
    this.validateButton = validateButton;
    this.validationsContainer = validationsContainer;
    this.validationsList = validationsList;
  }

  public abstract void setCurrentContract(@Nullable OngoingContractItem currentContract);

  @Nullable
  public OngoingContractItem getCurrentContract() {
    return mCurrentContract;
  }

  public abstract void setViewModel(@Nullable OngoingTicketsViewModel viewModel);

  @Nullable
  public OngoingTicketsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static OngoingTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default component and delegates to the deprecated overload that takes a
    // component explicitly.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OngoingTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout with this id and returns its binding; attachToParent
    // decides whether the view is added to parent.
    return ViewDataBinding.<OngoingTicketsFragmentBinding>inflateInternal(inflater, R.layout.ongoing_tickets_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static OngoingTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OngoingTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent and no attachment.
    return ViewDataBinding.<OngoingTicketsFragmentBinding>inflateInternal(inflater, R.layout.ongoing_tickets_fragment, null, false, component);
  }

  @NonNull
  public static OngoingTicketsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OngoingTicketsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view with this layout id and casts the result to this
    // type.
    return (OngoingTicketsFragmentBinding)bind(component, view, R.layout.ongoing_tickets_fragment);
  }
}
