/*
 * Wraps the products container fragment layout, whose ConstraintLayout root holds a
 * FragmentContainerView found under the portfolio_container id. The inflate overloads inflate
 * products_container_fragment and delegate to bind. bind performs the single lookup and either
 * returns the binding or throws, naming the missing id.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.android.eticketing.R;

public final class ProductsContainerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView portfolioContainer;

  private ProductsContainerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView portfolioContainer) {
    this.rootView = rootView;
    this.portfolioContainer = portfolioContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only provides layout params; the explicit addView attaches
    // when asked. That call throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.products_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsContainerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This layout reuses the portfolio_container id, so the field keeps that name even though
      // the layout is products_container_fragment.
      id = R.id.portfolio_container;
      FragmentContainerView portfolioContainer = ViewBindings.findChildViewById(rootView, id);
      if (portfolioContainer == null) {
        break missingId;
      }

      // Reached only when the child was found; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new ProductsContainerFragmentBinding((ConstraintLayout) rootView, portfolioContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
