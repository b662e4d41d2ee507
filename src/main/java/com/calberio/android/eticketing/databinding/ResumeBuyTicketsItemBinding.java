/*
 * Typed holder for one product row of the purchase summary. It exposes the row's three text views
 * and separator, plus the bindable product. The static inflate and bind methods create it from the
 * resume_buy_tickets_item layout, and the overloads without a component use DataBindingUtil's
 * default component.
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
import com.calberio.android.eticketing.ui.resumes.ResumeProductModelView;

public abstract class ResumeBuyTicketsItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView productDescription;

  @NonNull
  public final MaterialTextView productLabel;

  @NonNull
  public final MaterialTextView productQuantityPrice;

  @NonNull
  public final View separatorProductsList;

  /**
   * Written only by the concrete setProduct, which also schedules the row's rebind.
   */
  @Bindable
  protected ResumeProductModelView mProduct;

  protected ResumeBuyTicketsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView productDescription, MaterialTextView productLabel,
      MaterialTextView productQuantityPrice, View separatorProductsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productDescription = productDescription;
    this.productLabel = productLabel;
    this.productQuantityPrice = productQuantityPrice;
    this.separatorProductsList = separatorProductsList;
  }

  public abstract void setProduct(@Nullable ResumeProductModelView product);

  @Nullable
  public ResumeProductModelView getProduct() {
    return mProduct;
  }

  /**
   * attachToRoot has the usual LayoutInflater meaning. The layout parameters come from root even
   * when the row is not attached.
   */
  @NonNull
  public static ResumeBuyTicketsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout and returns the binding object attached to it.
   */
  @NonNull
  @Deprecated
  public static ResumeBuyTicketsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResumeBuyTicketsItemBinding>inflateInternal(inflater, R.layout.resume_buy_tickets_item, root, attachToRoot, component);
  }

  @NonNull
  public static ResumeBuyTicketsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResumeBuyTicketsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row is never attached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ResumeBuyTicketsItemBinding>inflateInternal(inflater, R.layout.resume_buy_tickets_item, null, false, component);
  }

  public static ResumeBuyTicketsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResumeBuyTicketsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a resume_buy_tickets_item layout for the cast to hold.
    return (ResumeBuyTicketsItemBinding)bind(component, view, R.layout.resume_buy_tickets_item);
  }
}
