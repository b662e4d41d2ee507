/*
 * Defines the binding for the validation proof layout. It exposes that layout's views as public
 * final fields and holds the ValidationProofViewModel they display. The static inflate overloads
 * build the views from R.layout.validation_proof_activity through ViewDataBinding.inflateInternal,
 * and the bind overloads attach to a view that already exists. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to their component-taking counterparts.
 * Subclasses decide how a view model reaches the views by implementing setViewModel.
 */
package com.calberio.android.mticket.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calberio.android.mticket.qrcode.R;
import com.calberio.android.mticket.qrcode.ui.ValidationProofViewModel;

public abstract class ValidationProofActivityBinding extends ViewDataBinding {

  public final AppCompatTextView endValidation;

  public final AppCompatTextView endValidationLabel;

  public final AppCompatTextView productName;

  public final ConstraintLayout qrContainer;

  public final AppCompatImageView qrcode;

  public final ConstraintLayout qrcodeInfoContainer;

  public final View separator;

  public final AppCompatTextView startValidation;

  public final AppCompatTextView startValidationLabel;

  public final Toolbar toolbar;

  public final AppCompatTextView tvTicketExpired;

  @Bindable
  protected ValidationProofViewModel mViewModel;

  /**
   * Receives views already located by the subclass and stores them unchanged; _localFieldCount is
   * the number of observable sources the subclass can register listeners for, which
   * ViewDataBinding sizes its listener slots by.
   */
  protected ValidationProofActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView endValidation, AppCompatTextView endValidationLabel,
      AppCompatTextView productName, ConstraintLayout qrContainer, AppCompatImageView qrcode,
      ConstraintLayout qrcodeInfoContainer, View separator, AppCompatTextView startValidation,
      AppCompatTextView startValidationLabel, Toolbar toolbar, AppCompatTextView tvTicketExpired) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endValidation = endValidation;
    this.endValidationLabel = endValidationLabel;
    this.productName = productName;
    this.qrContainer = qrContainer;
    this.qrcode = qrcode;
    this.qrcodeInfoContainer = qrcodeInfoContainer;
    this.separator = separator;
    this.startValidation = startValidation;
    this.startValidationLabel = startValidationLabel;
    this.toolbar = toolbar;
    this.tvTicketExpired = tvTicketExpired;
  }

  /**
   * Implementations must store the model and schedule a rebind; null is accepted, and the views
   * then show their empty state.
   */
  public abstract void setViewModel(@Nullable ValidationProofViewModel viewModel);

  @Nullable
  public ValidationProofViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ValidationProofActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater semantics: with attachToRoot true and a non-null root, the inflated
    // layout is added to root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ValidationProofActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ValidationProofActivityBinding>inflateInternal(inflater, R.layout.validation_proof_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ValidationProofActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ValidationProofActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the returned binding's root view has no parent, so the
    // caller must add it to a window or container itself.
    return ViewDataBinding.<ValidationProofActivityBinding>inflateInternal(inflater, R.layout.validation_proof_activity, null, false, component);
  }

  public static ValidationProofActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ValidationProofActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from validation_proof_activity, since the
    // layout id passed here selects which binding class is built.
    return (ValidationProofActivityBinding)bind(component, view, R.layout.validation_proof_activity);
  }
}
