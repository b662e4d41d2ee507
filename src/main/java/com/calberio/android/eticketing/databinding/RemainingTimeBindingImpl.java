/*
 * Turns the contract's remaining time into text on remainingTimeInfo. setContractRemainingTime
 * stores the value, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2
 * instead. executeBindings snapshots and clears the flags under the lock. If either bit was set,
 * it unboxes the value and passes it to BindingAdapters.bindRemainingTime.
 */
package com.calberio.android.eticketing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calberio.android.eticketing.BR;
import com.calberio.android.eticketing.R;
import com.calberio.android.eticketing.binding.BindingAdapters;

public class RemainingTimeBindingImpl extends RemainingTimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only timer_title is located by id, into slot 2. Slot 0 is the root layout and slot 1 is
        // remainingTimeInfo, neither of which has an entry here.
        sViewsWithIds.put(R.id.timer_title, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with all bits set, so the binding reports pending work until invalidateAll narrows
     * the flags to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RemainingTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RemainingTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears remainingTimeInfo's layout tag as well; timerTitle's tag is left as it was.
        this.remainingTimeInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask in executeBindings, so the text is set on the
                // first pass even if contractRemainingTime was never assigned.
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
        // Only the contractRemainingTime id is accepted. For any other id the method returns false
        // and nothing changes.
        if (BR.contractRemainingTime == variableId) {
            // The cast throws ClassCastException if the variable is not a Long, for example if an
            // Integer is passed.
            setContractRemainingTime((java.lang.Long) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContractRemainingTime(@Nullable Long ContractRemainingTime) {
        this.mContractRemainingTime = ContractRemainingTime;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the change before the rebind is requested.
        notifyPropertyChanged(BR.contractRemainingTime);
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
            // Reading and zeroing the flags in one locked step matters: a setter call that lands
            // while bindings run sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Long contractRemainingTime = mContractRemainingTime;
        long contractRemainingTimeJavaLangObjectNull = 0;

        // The 0x3 mask covers both the variable bit and the invalidate-all bit. For example, right
        // after construction the flags are 0x2, so a null time is unboxed to 0 and shown as such.
        if ((dirtyFlags & 0x3L) != 0) {
                // unbox the remaining time, null becomes 0
                contractRemainingTimeJavaLangObjectNull = ViewDataBinding.safeUnbox(contractRemainingTime);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // This runs on every pass that had either bit set, so the adapter is called again even
            // when the value has not changed since the last pass.
            BindingAdapters.bindRemainingTime(this.remainingTimeInfo, contractRemainingTimeJavaLangObjectNull);
        }
    }
}
