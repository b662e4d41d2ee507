/*
 * Answers data binding lookups for this module: it turns property ids into names through a
 * four-entry table, maps layout tags to layout ids, and returns binding objects for layouts. Both
 * layout tables are empty, so every layout id and tag gets the default result: a null binding or
 * id 0. collectDependencies returns a new list of mappers from 16 other modules.
 */
package com.calberio.webservice.eticketing;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0..size-1 give null. The table's keys are exactly 0 to 3, so any id inside that
    // range is present. For example, 2 gives "title", while 4 or -1 give null.
    String id = null;
    if (localId >= 0  && localId < InnerBrLookup.sKeys.size()) {
        id = InnerBrLookup.sKeys.get(localId);
    }
    return id;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] roots,
      int layoutId) {
    // The lookup holds no entries, so get returns its default 0 for every layoutId and the tag
    // check is skipped. Where an entry is positive, only the first root's tag is checked, and null
    // or empty roots skip the check.
    if(roots != null && roots.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      Object tag = roots[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root,
      int layoutId) {
    // This is the same guard as the array overload, for a single root. root must be non-null
    // whenever the lookup has a positive entry, because getTag is called on it.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      Object tag = root.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds no entries, so every non-null tag also returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 16 equals the number of mappers added below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calberio.core.DataBinderMapperImpl());
    result.add(new com.calberio.core.utilities.fragment.DataBinderMapperImpl());
    result.add(new com.calberio.core.utilities.option.DataBinderMapperImpl());
    result.add(new com.calberio.core.utilities.result.DataBinderMapperImpl());
    result.add(new com.calberio.location.DataBinderMapperImpl());
    result.add(new com.calberio.log.DataBinderMapperImpl());
    result.add(new com.calberio.model.authentication.DataBinderMapperImpl());
    result.add(new com.calberio.model.core.DataBinderMapperImpl());
    result.add(new com.calberio.model.eticketing.DataBinderMapperImpl());
    result.add(new com.calberio.navigation.bottomsheet.DataBinderMapperImpl());
    result.add(new com.calberio.navigation.fragnavextensions.DataBinderMapperImpl());
    result.add(new com.calberio.sdk.DataBinderMapperImpl());
    result.add(new com.calberio.sdktagmanager.DataBinderMapperImpl());
    result.add(new com.is.android.sharedextensions.DataBinderMapperImpl());
    result.add(new com.ncapdevi.fragnav.DataBinderMapperImpl());
    return result;
  }

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  private static class InnerBrLookup {
    /**
     * Keys run from 0 to 3 with no gaps, which lets convertBrIdToString compare the id with size()
     * instead of probing for the key. As a nested static holder, this class is initialized only
     * when it is first accessed.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "title");
      sKeys.put(3, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
