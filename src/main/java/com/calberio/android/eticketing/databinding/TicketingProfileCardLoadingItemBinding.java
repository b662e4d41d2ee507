/*
 * Wraps the loading row of the profile card, whose layout is a single ProgressBar that also serves
 * as the root, so bind has no children to find. inflate creates it detached, adds it to parent if
 * asked, and hands it to bind.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calberio.android.eticketing.R;

/**
 * View binding for ticketing_profile_card_loading_item: a progress bar while the profiles load.
 */
public final class TicketingProfileCardLoadingItemBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private TicketingProfileCardLoadingItemBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketingProfileCardLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the ProgressBar itself rather than parent.
    View root = inflater.inflate(R.layout.ticketing_profile_card_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingProfileCardLoadingItemBinding bind(@NonNull View rootView) {
    // This null check is the only check made. The view is then cast straight to ProgressBar, so a
    // view of any other type fails with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new TicketingProfileCardLoadingItemBinding((ProgressBar) rootView);
  }
}
