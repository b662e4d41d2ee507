/*
 * Fits this module into the androidx data binding lookup chain: it resolves layout ids and
 * variable ids for the module and lists the mappers of modules it depends on, so the framework can
 * search those as well. The layout table is empty, so both getDataBinder overloads return null and
 * getLayoutId returns 0 for every input, passing the request on to other mappers. Only the
 * variable-name table has entries, ids 0 to 3. Both tables sit in nested static classes, filled
 * when each class is first used.
 */
package com.calberio.homearoundme.widgets.ticketing;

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
     * Maps layout resource ids to positive local indices. No entries are added, so get returns the
     * default 0 for any key.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // With the empty table every layout id lands here, and null tells the caller that another
        // mapper must supply the binding.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        final Object tag = view.getTag();
        // A view inflated for binding carries a tag. When a tag is missing the call fails loudly
        // rather than returning null.
        if(tag == null) {
            throw new java.lang.RuntimeException("view must have a tag");
        }
        // There are no cases, so even a matched id would fall through to null.
        switch(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId)) {
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // Returns early so that views[0] below is never read from a null or empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, as the root of a merged layout.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag means no layout and maps to 0, the same as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The map is empty, so every non-null tag also yields 0. The null check avoids unboxing a
        // missing entry.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for missing keys, so any id outside 0 to 3 yields null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 20 matches the twenty adds below. The framework merges these mappers so that
        // layouts and ids from those modules can be resolved too.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.calberio.core.DataBinderMapperImpl());
        result.add(new com.calberio.core.utilities.fragment.DataBinderMapperImpl());
        result.add(new com.calberio.core.utilities.option.DataBinderMapperImpl());
        result.add(new com.calberio.core.utilities.result.DataBinderMapperImpl());
        result.add(new com.calberio.design.DataBinderMapperImpl());
        result.add(new com.calberio.design.compose.DataBinderMapperImpl());
        result.add(new com.calberio.design.compose.common.DataBinderMapperImpl());
        result.add(new com.calberio.design.compose.homewidgets.DataBinderMapperImpl());
        result.add(new com.calberio.location.DataBinderMapperImpl());
        result.add(new com.calberio.log.DataBinderMapperImpl());
        result.add(new com.calberio.model.authentication.DataBinderMapperImpl());
        result.add(new com.calberio.model.core.DataBinderMapperImpl());
        result.add(new com.calberio.model.feature.homearoundme.DataBinderMapperImpl());
        result.add(new com.calberio.navigation.bottomsheet.DataBinderMapperImpl());
        result.add(new com.calberio.navigation.fragnavextensions.DataBinderMapperImpl());
        result.add(new com.calberio.sdk.DataBinderMapperImpl());
        result.add(new com.calberio.sdktagmanager.DataBinderMapperImpl());
        result.add(new com.is.android.sharedextensions.DataBinderMapperImpl());
        result.add(new com.ncapdevi.fragnav.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        /**
         * Local numbering: data is 1 and viewModel is 3 here, against 10 and 34 in the BR class of
         * this package.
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
        /**
         * Never filled, so getLayoutId cannot find any tag.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }
}
