/*
 * Binds other_payment_means, with two Boolean variables and the nested register_payment_means
 * binding in slot 2. Each setter stores its value, marks its own bit and requests a rebind.
 * executeBindings recomputes the selected state and the block's visibility from both values
 * together whenever any bit is set, then runs the nested binding's pending pass. Invalidation,
 * pending checks and the lifecycle owner are forwarded to the nested binding.
 */
package com.calberio.android.eticketing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calberio.android.eticketing.BR;
import com.calberio.android.eticketing.R;

/**
 * Binds the selection mark and the one-click registration block. Bit 0 is otherPaymentMeansSelected, bit 1 displayOneClick, bit 2 a full rebind.
 */
public class OtherPaymentMeansBindingImpl extends OtherPaymentMeansBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The included register_payment_means layout takes slot 2 under the root at slot 0, and no
        // views are mapped by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"register_payment_means"},
            new int[] {2},
            new int[] {R.layout.register_payment_means});
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set so that nothing is skipped before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public OtherPaymentMeansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OtherPaymentMeansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.calberio.android.eticketing.databinding.RegisterPaymentMeansBinding) bindings[2]
            );
        this.otherPaymentMeansContainer.setTag(null);
        this.otherPaymentMeansTitle.setTag(null);
        // Attaches the nested registration binding to this one as its container.
        setContainedBinding(this.registerCardContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The nested binding is invalidated as well, so a full rebind here also refreshes the
        // registration block.
        registerCardContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding keeps this binding reporting pending.
        if (registerCardContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.otherPaymentMeansSelected == variableId) {
            setOtherPaymentMeansSelected((java.lang.Boolean) variable);
        }
        else if (BR.displayOneClick == variableId) {
            setDisplayOneClick((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOtherPaymentMeansSelected(@Nullable java.lang.Boolean OtherPaymentMeansSelected) {
        this.mOtherPaymentMeansSelected = OtherPaymentMeansSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.otherPaymentMeansSelected);
        super.requestRebind();
    }

    public void setDisplayOneClick(@Nullable java.lang.Boolean DisplayOneClick) {
        this.mDisplayOneClick = DisplayOneClick;
        synchronized(this) {
            // Sets bit 1 alone. Because executeBindings tests 0x7, a change to either flag
            // recomputes both the selection and the visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.displayOneClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        registerCardContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Both variables are plain Booleans, not observable, so no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean otherPaymentMeansSelected = mOtherPaymentMeansSelected;
        java.lang.Boolean displayOneClick = mDisplayOneClick;
        // The visibility depends on both flags, so any of the three bits triggers a full
        // recompute.
        if ((dirtyFlags & 0x7L) != 0) {
            boolean selected = java.lang.Boolean.TRUE.equals(otherPaymentMeansSelected);
            this.otherPaymentMeansContainer.setSelected(selected);
            // Both flags must be exactly TRUE. Being selected with displayOneClick null or false
            // hides the block, and so does displayOneClick TRUE while the row is not selected.
            com.calberio.sdk.adapters.BindingAdapters.showHide(this.registerCardContainer.getRoot(), selected && java.lang.Boolean.TRUE.equals(displayOneClick));
        }
        // Runs the nested binding's pass after its root's visibility has been set.
        executeBindingsOn(registerCardContainer);
    }
    /* flag mapping
        flag 0 (0x1L): otherPaymentMeansSelected
        flag 1 (0x2L): displayOneClick
        flag 2 (0x4L): null
    flag mapping end*/
}
