/*
 * A data-binding mapper with no layouts of its own. Its only dependency is the base adapters'
 * mapper, and the data-binding runtime consults the mappers in that list.
 */
package com.calberio.authentication;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * This module owns no bound layouts: every lookup falls through to the base adapters' mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  /**
   * Null for every layout id: this module creates no bindings.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    return null;
  }

  /**
   * The same holds for layouts made of several root views.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * 0 means no layout of this module matches the tag.
   */
  public int getLayoutId(String tag) {
    return 0;
  }

  /**
   * Knows no binding variable ids, so it names none.
   */
  public String convertBrIdToString(int id) {
    return null;
  }

  /**
   * Always exactly one dependency: the base adapters' mapper.
   */
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
