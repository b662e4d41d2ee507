/*
 * Serves the app package's data binding lookups and lists the binding mappers of 41 dependency
 * modules. Its layout tables are empty, so the getDataBinder overloads and getLayoutId answer null
 * or 0 for any input. convertBrIdToString turns a property id back into its name through
 * InnerBrLookup, and collectDependencies returns new mapper instances. Each table sits in a nested
 * holder class and is built when first read.
 */
package fr.torrolix.occitanie;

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
  /**
   * Has no entries, and SparseIntArray.get returns 0 for a missing key, so every layoutId reads as
   * 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // With the empty table this holds for any layoutId (e.g. 42 reads 0, and 0 <= 0), so null is
    // returned before view is touched and a null view does not throw.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0)  {
      return null;
    }
    // Reached only if the table holds a positive entry for layoutId; an untagged view then fails
    // with an exception instead of yielding null.
    if (view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards the views[0] read below, so a null or empty array gives null instead of an exception.
    if(views == null || views.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0)  {
      return null;
    }
    // Only the first view's tag is checked; the rest of the array is not read.
    if (views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same answer as an unknown tag, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    // The map is empty, so tmpVal is null for every tag and 0 is returned; the null check keeps
    // unboxing from throwing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // 12 gives "error" and 34 gives "viewModel"; an id outside 0 to 34, such as 35, gives null
    // from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 41 equals the number of mappers added below, so the list never grows; every call
    // builds fresh instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(41);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calberio.android.eticketing.DataBinderMapperImpl());
    result.add(new com.calberio.android.mticket.qrcode.DataBinderMapperImpl());
    result.add(new com.calberio.authentication.DataBinderMapperImpl());
    result.add(new com.calberio.commonservices.google.DataBinderMapperImpl());
    result.add(new com.calberio.core.DataBinderMapperImpl());
    result.add(new com.calberio.core.utilities.fragment.DataBinderMapperImpl());
    result.add(new com.calberio.core.utilities.result.DataBinderMapperImpl());
    result.add(new com.calberio.design.DataBinderMapperImpl());
    result.add(new com.calberio.feature.interop.auth.DataBinderMapperImpl());
    result.add(new com.calberio.feature.interop.instantbase.DataBinderMapperImpl());
    result.add(new com.calberio.feature.interop.mticket.DataBinderMapperImpl());
    result.add(new com.calberio.feature.interop.route.DataBinderMapperImpl());
    result.add(new com.calberio.feature.interop.search.DataBinderMapperImpl());
    result.add(new com.calberio.feature.recognizer.DataBinderMapperImpl());
    result.add(new com.calberio.guiding.DataBinderMapperImpl());
    result.add(new com.calberio.homearoundme.DataBinderMapperImpl());
    result.add(new com.calberio.instantbase.actions.DataBinderMapperImpl());
    result.add(new com.calberio.instantbase.model.DataBinderMapperImpl());
    result.add(new com.calberio.instantbase.rocket.DataBinderMapperImpl());
    result.add(new com.calberio.location.DataBinderMapperImpl());
    result.add(new com.calberio.location.google.DataBinderMapperImpl());
    result.add(new com.calberio.log.DataBinderMapperImpl());
    result.add(new com.calberio.maps.google.DataBinderMapperImpl());
    result.add(new com.calberio.menu.DataBinderMapperImpl());
    result.add(new com.calberio.messaging.google.DataBinderMapperImpl());
    result.add(new com.calberio.mixpanel.google.DataBinderMapperImpl());
    result.add(new com.calberio.model.authentication.DataBinderMapperImpl());
    result.add(new com.calberio.model.core.DataBinderMapperImpl());
    result.add(new com.calberio.model.route.DataBinderMapperImpl());
    result.add(new com.calberio.mticket.torrolix.DataBinderMapperImpl());
    result.add(new com.calberio.navigation.bottomsheet.DataBinderMapperImpl());
    result.add(new com.calberio.navigation.fragnavextensions.DataBinderMapperImpl());
    result.add(new com.calberio.route.DataBinderMapperImpl());
    result.add(new com.calberio.sdk.DataBinderMapperImpl());
    result.add(new com.calberio.sdktagmanager.DataBinderMapperImpl());
    result.add(new com.calberio.search.DataBinderMapperImpl());
    result.add(new com.calberio.vision.google.DataBinderMapperImpl());
    result.add(new com.is.android.DataBinderMapperImpl());
    result.add(new com.is.android.favorites.DataBinderMapperImpl());
    result.add(new com.ncapdevi.fragnav.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static block runs on the first read of sKeys, in the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 35 covers ids 0 through 34; each entry repeats one BR constant of this package, so
     * the two must change together.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(35);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bottomButtonCallback");
      sKeys.put(2, "callback");
      sKeys.put(3, "card");
      sKeys.put(4, "contract");
      sKeys.put(5, "contractRemainingTime");
      sKeys.put(6, "creditCardAdapter");
      sKeys.put(7, "creditCardModelView");
      sKeys.put(8, "creditCardselected");
      sKeys.put(9, "currentContract");
      sKeys.put(10, "data");
      sKeys.put(11, "displayOneClick");
      sKeys.put(12, "error");
      sKeys.put(13, "fields");
      sKeys.put(14, "handler");
      sKeys.put(15, "hideWhenWebLogin");
      sKeys.put(16, "isLoading");
      sKeys.put(17, "item");
      sKeys.put(18, "line");
      sKeys.put(19, "listSeparator");
      sKeys.put(20, "listener");
      sKeys.put(21, "liveService");
      sKeys.put(22, "mapViewModel");
      sKeys.put(23, "mustHide");
      sKeys.put(24, "otherPaymentMeansSelected");
      sKeys.put(25, "product");
      sKeys.put(26, "resumeProductAdapter");
      sKeys.put(27, "schedule");
      sKeys.put(28, "section");
      sKeys.put(29, "text");
      sKeys.put(30, "ticketError");
      sKeys.put(31, "ticketSelectCallback");
      sKeys.put(32, "title");
      sKeys.put(33, "validation");
      sKeys.put(34, "viewModel");
    }
  }

  /**
   * Unlike InnerBrLookup it has no static block, so the map stays empty and getLayoutId resolves
   * no tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
