/*
 * Binds the profile card layout by finding its add button, its empty-profile text and its
 * RecyclerView under a LinearLayout root. inflate always inflates without attaching, adds the view
 * to parent itself when asked, and then hands the root to bind. bind looks up each required child
 * in turn and fails with the missing view's resource name if any one is absent.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.android.eticketing.R;

/**
 * View binding for ticketing_profile_card: the list of profiles, its empty message and the add
 * button.
 */
public final class TicketingProfileCardBinding implements ViewBinding {
  /**
   * This is the LinearLayout that getRoot returns, and bind casts the given view to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addProfile;

  @NonNull
  public final TextView noProfile;

  @NonNull
  public final RecyclerView recyclerView;

  private TicketingProfileCardBinding(@NonNull LinearLayout rootView, @NonNull Button addProfile,
      @NonNull TextView noProfile, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addProfile = addProfile;
    this.noProfile = noProfile;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketingProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the card's own root rather than parent;
    // attaching happens just below.
    View root = inflater.inflate(R.layout.ticketing_profile_card, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingProfileCardBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup break out while id still holds the view that was
    // not found.
    missingId: {
      id = R.id.add_profile;
      Button addProfile = ViewBindings.findChildViewById(rootView, id);
      if (addProfile == null) {
        break missingId;
      }

      id = R.id.no_profile;
      TextView noProfile = ViewBindings.findChildViewById(rootView, id);
      if (noProfile == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new TicketingProfileCardBinding((LinearLayout) rootView, addProfile, noProfile,
          recyclerView);
    }
    // Example: if no_profile is absent, id holds R.id.no_profile here, and its full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
