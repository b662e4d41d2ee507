/*
 * Inflates the torrolix demo layout and binds its root and two buttons, failing fast if either
 * button is missing. The one-argument inflate passes a null parent to the three-argument form.
 * That form inflates without attaching, adds the root to the parent only when asked, and then
 * calls bind. bind looks up each required id in turn and throws on the first one it cannot find.
 */
package com.calberio.mticket.torrolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calberio.mticket.torrolix.R;

/**
 * Binding for the torrolix demo layout: holds the root ConstraintLayout and the two required
 * buttons, so bind fails unless both are present.
 */
public final class TorrolixDemoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton demo;

  @NonNull
  public final MaterialButton demoOther;

  private TorrolixDemoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton demo, @NonNull MaterialButton demoOther) {
    this.rootView = rootView;
    this.demo = demo;
    this.demoOther = demoOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorrolixDemoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorrolixDemoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, so the root
    // can be handed to bind. Attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.torrolix_demo_fragment, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorrolixDemoFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up when the block is left, so the error message names exactly the
    // view that was missing.
    int id;
    // A break from this labeled block skips the return and lands on the throw below.
    missingId: {
      id = R.id.demo;
      MaterialButton demo = ViewBindings.findChildViewById(rootView, id);
      if (demo == null) {
        break missingId;
      }

      id = R.id.demo_other;
      MaterialButton demoOther = ViewBindings.findChildViewById(rootView, id);
      if (demoOther == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new TorrolixDemoFragmentBinding((ConstraintLayout) rootView, demo, demoOther);
    }
    // Resolves the numeric id to its full resource name for the message, in the form
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
