/*
 * Holds typed references to the six views of the confirm_validation_fragment layout under a
 * ConstraintLayout root, so callers use fields instead of repeated findViewById calls. The inflate
 * overloads inflate the layout detached, add it to the parent only when asked, and then pass the
 * root to bind. bind looks up each child by id in a fixed order. It builds the object only when
 * every view is present; the first missing view ends the search with a NullPointerException naming
 * that id.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.calberio.android.eticketing.R;

public final class ConfirmValidationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final MaterialTextView recapInfo;

  @NonNull
  public final Barrier textBarrier;

  @NonNull
  public final AppCompatImageView ticketIcon;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ConfirmValidationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull MaterialTextView message,
      @NonNull MaterialTextView recapInfo, @NonNull Barrier textBarrier,
      @NonNull AppCompatImageView ticketIcon, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.message = message;
    this.recapInfo = recapInfo;
    this.textBarrier = textBarrier;
    this.ticketIcon = ticketIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmValidationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmValidationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root itself, which
    // bind casts; attaching happens separately below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.confirm_validation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmValidationFragmentBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Leaving this block early skips the constructor and goes to the throw below. For example, if
    // recap_info is absent, button and message are found, id is left at R.id.recap_info, and the
    // exception names that resource.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.recap_info;
      MaterialTextView recapInfo = ViewBindings.findChildViewById(rootView, id);
      if (recapInfo == null) {
        break missingId;
      }

      id = R.id.text_barrier;
      Barrier textBarrier = ViewBindings.findChildViewById(rootView, id);
      if (textBarrier == null) {
        break missingId;
      }

      id = R.id.ticket_icon;
      AppCompatImageView ticketIcon = ViewBindings.findChildViewById(rootView, id);
      if (ticketIcon == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root view passed in to be a ConstraintLayout.
      return new ConfirmValidationFragmentBinding((ConstraintLayout) rootView, button, message,
          recapInfo, textBarrier, ticketIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
