/*
 * Binds a layout whose FrameLayout root is itself the portfolio container, so no child lookup
 * happens and both fields refer to the same view. Each inflate overload inflates
 * portfolio_hub_child and passes the root to bind, which only checks for null and casts.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calberio.android.eticketing.R;

public final class PortfolioHubChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout portfolioContainer;

  private PortfolioHubChildBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout portfolioContainer) {
    this.rootView = rootView;
    this.portfolioContainer = portfolioContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioHubChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioHubChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; a non-null parent still shapes the layout params,
    // and addView below attaches only on request.
    View root = inflater.inflate(R.layout.portfolio_hub_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioHubChildBinding bind(@NonNull View rootView) {
    // An explicit null check gives a NullPointerException with the message "rootView" instead of a
    // failure at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the portfolio container.
    FrameLayout portfolioContainer = (FrameLayout) rootView;

    // A non-FrameLayout root fails with ClassCastException. The two fields share one object, so
    // changing either field's view changes the root.
    return new PortfolioHubChildBinding((FrameLayout) rootView, portfolioContainer);
  }
}
