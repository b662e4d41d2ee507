/*
 * Wraps the portfolio container fragment layout: a ConstraintLayout root that holds a
 * FragmentContainerView, where other fragments can be placed. Either inflate overload inflates
 * portfolio_container_fragment and passes the root to bind. bind finds the container by id and
 * builds the binding, or throws if it is absent.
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

public final class PortfolioContainerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView portfolioContainer;

  private PortfolioContainerFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static PortfolioContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only produces layout params because false is passed; attaching is done
    // by addView, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.portfolio_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioContainerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for a missing child: break skips the return and falls
    // through to the exception that names the portfolio_container resource.
    missingId: {
      id = R.id.portfolio_container;
      FragmentContainerView portfolioContainer = ViewBindings.findChildViewById(rootView, id);
      if (portfolioContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; inflating a layout whose root is another type would
      // throw ClassCastException here.
      return new PortfolioContainerFragmentBinding((ConstraintLayout) rootView, portfolioContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
