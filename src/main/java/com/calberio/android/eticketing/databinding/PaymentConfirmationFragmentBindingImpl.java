/*
 * Implements the payment result binding: it copies the title, description and button label from
 * the view model into the three views and wires the button to the model's onClick. The setters and
 * invalidateAll only mark bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock, and it applies the views when bit 0 or bit 1 was set. No
 * observable fields are tracked, so only setViewModel or invalidateAll can lead to an update.
 */
package com.calberio.android.eticketing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calberio.android.eticketing.BR;
import com.calberio.android.eticketing.R;

/**
 * Binds the result texts and the button action from the view model. Bit 0 is viewModel, bit 1 a full rebind.
 */
public class PaymentConfirmationFragmentBindingImpl extends PaymentConfirmationFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set so that nothing is skipped before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PaymentConfirmationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views, and the casts below read the title at index 1, the
        // description at 2 and the button at 3, with the LinearLayout root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PaymentConfirmationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The view tags are cleared once they have been mapped, and setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        this.confirmationButton.setTag(null);
        this.confirmationDescription.setTag(null);
        this.confirmationTitle.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind every view, even before a view model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them in, because bit 1 alone is enough: the
                // 0x3 mask in executeBindings covers it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so the caller knows that variable does not belong to
        // this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.calberio.android.eticketing.ui.payments.PaymentConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.calberio.android.eticketing.ui.payments.PaymentConfirmationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marked under the same lock that executeBindings uses to clear the flags, so a set
            // that happens during a pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
        com.calberio.android.eticketing.ui.payments.PaymentConfirmationViewModel viewModel = mViewModel;
        // Example: after setViewModel alone the flags are 0x1, and 0x1 & 0x3 = 1, so the views
        // update. After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the three texts keep what they showed before, and only the click
            // listener is cleared below.
            if (viewModel != null) {
                this.confirmationTitle.setText(viewModel.getTitle());
                this.confirmationDescription.setText(viewModel.getTextDesc());
                this.confirmationButton.setText(viewModel.getTextBtn());
            }
            // The lambda captures the local viewModel, so after a later setViewModel the button
            // keeps calling the old model until the next pass replaces the listener.
            this.confirmationButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onClick());
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
