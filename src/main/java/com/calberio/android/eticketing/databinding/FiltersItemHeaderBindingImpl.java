/*
 * Keeps the header title in step with the bound Header item. setData stores the item, marks bit 0,
 * notifies listeners and asks for a rebind, while invalidateAll sets only bit 1. executeBindings
 * takes and clears the flags under the lock, then, if either bit is set, reads the title and
 * pushes it to the text view. A new item and a full rebind therefore end in the same text update.
 */
package com.calberio.android.eticketing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calberio.android.eticketing.BR;
import com.calberio.android.eticketing.R;

/**
 * Binds the header title: bit 0 is data and bit 1 forces a full rebind.
 */
public class FiltersItemHeaderBindingImpl extends FiltersItemHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set so that nothing is skipped before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FiltersItemHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: the root FrameLayout at index 0 and the title at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FiltersItemHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets bit 1, so the first pass writes the title even though no item has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing drops any pending data bit, which is harmless
                // because bit 1 alone still triggers the title update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the data id is accepted; a non-null value that is not a Header fails the cast with
        // ClassCastException.
        if (BR.data == variableId) {
            setData((com.calberio.android.eticketing.data.filters.FiltersItem.Header) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.calberio.android.eticketing.data.filters.FiltersItem.Header Data) {
        this.mData = Data;
        synchronized(this) {
            // The bit is marked under the same lock that executeBindings uses, so a bit set during
            // a pass is either taken by that pass or left for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calberio.android.eticketing.data.filters.FiltersItem.Header data = mData;
        java.lang.String dataTitle = null;
        // The 0x3 mask matches bit 0 or bit 1. For example, after invalidateAll the flags are 0x2,
        // 0x2 & 0x3 is nonzero, and the title is set.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item the title is set to null, which clears the text.
            if (data != null) {
                dataTitle = data.getTitle();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
