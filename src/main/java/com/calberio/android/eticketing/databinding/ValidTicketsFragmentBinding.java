/*
 * Declares the typed handle for the valid tickets screen layout. It holds final references to that
 * layout's views, plus nested bindings for two included layouts. It also keeps three bindable
 * slots for the current contract, the view model and the bottom button callback. The setters for
 * those slots are abstract, so a concrete subclass supplies them, while the getters here read the
 * protected fields directly. The static inflate and bind methods all lead to ViewDataBinding's
 * inflateInternal or bind with R.layout.valid_tickets_fragment, using DataBindingUtil's default
 * component unless one is passed in.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.calberio.android.eticketing.R;
import com.calberio.android.eticketing.data.porfolio.PortfolioItem;
import com.calberio.android.eticketing.ui.portfolio.PortfolioViewModel;
import com.calberio.sdk.tools.ButtonCallback;

public abstract class ValidTicketsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnBottomScan;

  @NonNull
  public final Barrier contentBarrier;

  /**
   * A ConstraintLayout Group toggles the visibility of all its referenced views together, so
   * dataBloc and profileBloc show or hide whole sections at once.
   */
  @NonNull
  public final Group dataBloc;

  @NonNull
  public final TextView description;

  /**
   * This is the binding of an included layout rather than a plain view, and its own views are
   * reached through it.
   */
  @NonNull
  public final MticketErrorViewBinding errorView;

  @NonNull
  public final AppCompatImageView iconInfo;

  /**
   * Like errorView, this is a nested binding for an included layout.
   */
  @NonNull
  public final LoadingStateBinding loadingState;

  @NonNull
  public final LinearLayout moreInfos;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final FrameLayout pagerContainer;

  @NonNull
  public final Group profileBloc;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final ConstraintLayout summaryInfo;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout validTicketLayout;

  /**
   * These three slots are protected so subclass setters can write them. Until a setter runs, each
   * getter returns null.
   */
  @Bindable
  protected PortfolioItem mCurrentContract;

  @Bindable
  protected PortfolioViewModel mViewModel;

  @Bindable
  protected ButtonCallback mBottomButtonCallback;

  /**
   * _localFieldCount is handed to ViewDataBinding and sizes its tracking of observable fields. The
   * remaining arguments are only stored, so a caller must pass them in the declared order, since
   * several share a type, such as the two Groups, the two TextViews and the two ConstraintLayouts.
   */
  protected ValidTicketsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnBottomScan, Barrier contentBarrier, Group dataBloc, TextView description,
      MticketErrorViewBinding errorView, AppCompatImageView iconInfo,
      LoadingStateBinding loadingState, LinearLayout moreInfos, ViewPager2 pager,
      FrameLayout pagerContainer, Group profileBloc, ImageView profileIcon, TextView profileName,
      ShimmerFrameLayout shimmerViewContainer, ConstraintLayout summaryInfo, TabLayout tabLayout,
      ConstraintLayout validTicketLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBottomScan = btnBottomScan;
    this.contentBarrier = contentBarrier;
    this.dataBloc = dataBloc;
    this.description = description;
    this.errorView = errorView;
    this.iconInfo = iconInfo;
    this.loadingState = loadingState;
    this.moreInfos = moreInfos;
    this.pager = pager;
    this.pagerContainer = pagerContainer;
    this.profileBloc = profileBloc;
    this.profileIcon = profileIcon;
    this.profileName = profileName;
    this.shimmerViewContainer = shimmerViewContainer;
    this.summaryInfo = summaryInfo;
    this.tabLayout = tabLayout;
    this.validTicketLayout = validTicketLayout;
  }

  /**
   * Implementations store the value in mCurrentContract and schedule a rebind, and null is
   * accepted.
   */
  public abstract void setCurrentContract(@Nullable PortfolioItem currentContract);

  public PortfolioItem getCurrentContract() {
    return mCurrentContract;
  }

  public abstract void setViewModel(@Nullable PortfolioViewModel viewModel);

  public PortfolioViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setBottomButtonCallback(@Nullable ButtonCallback bottomButtonCallback);

  public ButtonCallback getBottomButtonCallback() {
    return mBottomButtonCallback;
  }

  /**
   * This overload supplies DataBindingUtil's default component and is the one to prefer over the
   * deprecated overload below.
   */
  @NonNull
  public static ValidTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ValidTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When root is non-null but
    // attachToRoot is false, root only supplies layout params for the tree.
    return ViewDataBinding.<ValidTicketsFragmentBinding>inflateInternal(inflater, R.layout.valid_tickets_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ValidTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ValidTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root view gets no parent layout params and
    // stays detached until a caller adds it.
    return ViewDataBinding.<ValidTicketsFragmentBinding>inflateInternal(inflater, R.layout.valid_tickets_fragment, null, false, component);
  }

  @NonNull
  public static ValidTicketsFragmentBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ValidTicketsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so ViewDataBinding can pick the binding class for it, and the result
    // is cast to this type.
    return (ValidTicketsFragmentBinding)bind(component, view, R.layout.valid_tickets_fragment);
  }
}
