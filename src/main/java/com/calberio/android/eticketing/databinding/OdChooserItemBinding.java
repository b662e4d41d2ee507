/*
 * Binds the od_chooser_item layout, a ConstraintLayout row with a name TextView and a RadioButton,
 * to typed fields. inflate creates the view detached, attaches it only when asked, and hands it to
 * bind. bind finds the two children in order and builds the holder only when both are present.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.android.eticketing.R;

public final class OdChooserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final RadioButton radio;

  /**
   * This is the same view object as rootView, because bind passes the cast root for both. So this
   * field and getRoot() return one instance.
   */
  @NonNull
  public final ConstraintLayout root;

  private OdChooserItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull RadioButton radio, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.name = name;
    this.radio = radio;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdChooserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdChooserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true, parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.od_chooser_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdChooserItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so a missing radio makes the exception name
      // R.id.radio, not R.id.name.
      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // The cast assumes the row's root is a ConstraintLayout; another root type fails with
      // ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new OdChooserItemBinding((ConstraintLayout) rootView, name, radio, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
