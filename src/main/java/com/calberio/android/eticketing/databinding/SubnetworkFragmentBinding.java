/*
 * Typed holder for the subnetwork screen, with a pull-to-refresh container and a tickets list. It
 * carries two bindable inputs, a SubNetworkViewModel and a list divider, which are set through
 * abstract setters. The static inflate and bind methods create it from the subnetwork_fragment
 * layout, and the overloads without a component use DataBindingUtil's default component.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calberio.android.eticketing.R;
import com.calberio.android.eticketing.ui.subnetwork.SubNetworkViewModel;
import com.calberio.android.mticket.commons.ui.DividerItemDecoration;

public abstract class SubnetworkFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView ticketsList;

  /**
   * Written by the concrete setViewModel, which also schedules the rebind.
   */
  @Bindable
  protected SubNetworkViewModel mViewModel;

  /**
   * Written by the concrete setListSeparator.
   */
  @Bindable
  protected DividerItemDecoration mListSeparator;

  protected SubnetworkFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout pullRefresh, RecyclerView ticketsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pullRefresh = pullRefresh;
    this.ticketsList = ticketsList;
  }

  public abstract void setViewModel(@Nullable SubNetworkViewModel viewModel);

  @Nullable
  public SubNetworkViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setListSeparator(@Nullable DividerItemDecoration listSeparator);

  @Nullable
  public DividerItemDecoration getListSeparator() {
    return mListSeparator;
  }

  /**
   * attachToRoot follows LayoutInflater: when false, root supplies only the layout parameters.
   */
  @NonNull
  public static SubnetworkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubnetworkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubnetworkFragmentBinding>inflateInternal(inflater, R.layout.subnetwork_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SubnetworkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubnetworkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is never attached.
    return ViewDataBinding.<SubnetworkFragmentBinding>inflateInternal(inflater, R.layout.subnetwork_fragment, null, false, component);
  }

  public static SubnetworkFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubnetworkFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a subnetwork_fragment layout for the cast to hold.
    return (SubnetworkFragmentBinding)bind(component, view, R.layout.subnetwork_fragment);
  }
}
