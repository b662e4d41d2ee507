/*
 * Holds typed references to the od_selection_fragment layout: origin and destination buttons, each
 * with a title in its own ConstraintLayout, plus a description, a price, an add button and two
 * included sub-layouts for the error and loading states. inflate produces a detached view, adds it
 * to parent only on request, and calls bind. bind finds every child in a fixed order and
 * constructs the holder only after all of them are found. The included layouts are wrapped by
 * their own binding classes, so their inner views are reached through error and loading rather
 * than directly.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.calberio.android.eticketing.R;

public final class OdSelectionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAdd;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final Button destination;

  @NonNull
  public final ConstraintLayout destinationLayout;

  @NonNull
  public final TextView destinationTitle;

  /**
   * Nested binding for the included error view. bind builds it by passing the view found under
   * R.id.error to MticketErrorViewBinding.bind.
   */
  @NonNull
  public final MticketErrorViewBinding error;

  /**
   * Nested binding for the included loading view, built the same way from the view under
   * R.id.loading.
   */
  @NonNull
  public final LoadingStateBinding loading;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final Button origin;

  @NonNull
  public final ConstraintLayout originLayout;

  @NonNull
  public final TextView originTitle;

  @NonNull
  public final MaterialTextView price;

  private OdSelectionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAdd, @NonNull MaterialTextView description,
      @NonNull Button destination, @NonNull ConstraintLayout destinationLayout,
      @NonNull TextView destinationTitle, @NonNull MticketErrorViewBinding error,
      @NonNull LoadingStateBinding loading, @NonNull ConstraintLayout mainLayout,
      @NonNull Button origin, @NonNull ConstraintLayout originLayout, @NonNull TextView originTitle,
      @NonNull MaterialTextView price) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.description = description;
    this.destination = destination;
    this.destinationLayout = destinationLayout;
    this.destinationTitle = destinationTitle;
    this.error = error;
    this.loading = loading;
    this.mainLayout = mainLayout;
    this.origin = origin;
    this.originLayout = originLayout;
    this.originTitle = originTitle;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only provides layout params. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.od_selection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdSelectionFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order and stop at the first null. For example, if button_add and
    // description exist but destination does not, id is R.id.destination at the break, and the
    // exception names that resource.
    missingId: {
      id = R.id.button_add;
      MaterialButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.destination;
      Button destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.destination_layout;
      ConstraintLayout destinationLayout = ViewBindings.findChildViewById(rootView, id);
      if (destinationLayout == null) {
        break missingId;
      }

      id = R.id.destination_title;
      TextView destinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (destinationTitle == null) {
        break missingId;
      }

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // The include root is wrapped right away. If the nested bind throws for a view missing
      // inside the error layout, that exception propagates and the remaining lookups here are
      // skipped.
      MticketErrorViewBinding binding_error = MticketErrorViewBinding.bind(error);

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Same pattern as error: the loading include is found as a plain View and then handed to its
      // own binding class.
      LoadingStateBinding binding_loading = LoadingStateBinding.bind(loading);

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.origin;
      Button origin = ViewBindings.findChildViewById(rootView, id);
      if (origin == null) {
        break missingId;
      }

      id = R.id.origin_layout;
      ConstraintLayout originLayout = ViewBindings.findChildViewById(rootView, id);
      if (originLayout == null) {
        break missingId;
      }

      id = R.id.origin_title;
      TextView originTitle = ViewBindings.findChildViewById(rootView, id);
      if (originTitle == null) {
        break missingId;
      }

      id = R.id.price;
      MaterialTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The root must still be a ConstraintLayout for
      // the cast to succeed.
      return new OdSelectionFragmentBinding((ConstraintLayout) rootView, buttonAdd, description,
          destination, destinationLayout, destinationTitle, binding_error, binding_loading,
          mainLayout, origin, originLayout, originTitle, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
