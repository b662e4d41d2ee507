/*
 * Implements the validation row binding by handing the current HistoryItem.Validation to
 * BindingAdapters.bindProductName and BindingAdapters.bindValidationInfo. setValidation and
 * invalidateAll only mark bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears the flags under the lock. It runs both adapters when a bit is set and a validation is
 * present.
 */
package com.calberio.android.eticketing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calberio.android.eticketing.BR;

/**
 * Three views, two bound, no observed fields: bit 0 is the validation and bit 1 forces a full
 * rebind.
 */
public class ValidationListItemBindingImpl extends ValidationListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set so that nothing is skipped before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.view.ViewGroup mboundView0;

    public ValidationListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The casts below take the root ViewGroup from index 0, the product name from 1 and the
        // validation info from 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ValidationListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        this.productName.setTag(null);
        this.validationInfo.setTag(null);
        setRootTag(root);
        // Queues the first pass, which binds nothing until a validation is set, because the pass
        // needs a non-null item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 1 alone is enough, because the 0x3 mask includes it.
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
        // Returns false for any id other than validation.
        if (BR.validation == variableId) {
            setValidation((com.calberio.android.eticketing.ui.histories.HistoryItem.Validation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setValidation(@Nullable com.calberio.android.eticketing.ui.histories.HistoryItem.Validation Validation) {
        this.mValidation = Validation;
        synchronized(this) {
            // Marked under the lock that executeBindings uses to read and clear the flags, so a
            // set that happens during a pass is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.validation);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The item is not observable here, so only setValidation triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calberio.android.eticketing.ui.histories.HistoryItem.Validation validation = mValidation;

        // Example: after setValidation the flags are 0x1, and 0x1 & 0x3 is non-zero, so both
        // adapters run. With a null validation they are skipped, and the views keep their previous
        // text even though the flags have been cleared.
        if ((dirtyFlags & 0x3L) != 0 && validation != null) {

            com.calberio.android.eticketing.binding.BindingAdapters.bindProductName(this.productName, validation);
            com.calberio.android.eticketing.binding.BindingAdapters.bindValidationInfo(this.validationInfo, validation);
        }
    }
    /* flag mapping
        flag 0 (0x1L): validation
        flag 1 (0x2L): null
    flag mapping end*/
}
