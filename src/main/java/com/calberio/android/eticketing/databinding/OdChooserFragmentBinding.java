/*
 * Wraps the od_chooser_fragment layout, a ConstraintLayout root holding one RecyclerView, in a
 * typed holder. Callers get it from inflate, which inflates the view detached and then hands it to
 * bind, or from bind on a view they already have; bind finds the child and throws if it is absent.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.android.eticketing.R;

public final class OdChooserFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView odRecycler;

  private OdChooserFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView odRecycler) {
    this.rootView = rootView;
    this.odRecycler = odRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdChooserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdChooserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only supplies layout params. Attaching happens
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.od_chooser_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdChooserFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets a failed lookup jump to the shared error path while id still holds
    // the resource it was looking for.
    missingId: {
      id = R.id.odRecycler;
      RecyclerView odRecycler = ViewBindings.findChildViewById(rootView, id);
      if (odRecycler == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new OdChooserFragmentBinding((ConstraintLayout) rootView, odRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
