/*
 * Maps the root LinearLayout, the message text in slot 1 and the button in slot 2, and has one
 * variable. setTicketError marks bit 0 and requests a rebind. executeBindings then reads the
 * message and the button label as resource ids, sets them, and wires the button to the message's
 * retry action. No fields are observed, so a change inside an EticketMessage is seen only when the
 * message is set again.
 */
package com.calberio.android.eticketing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calberio.android.eticketing.BR;
import com.calberio.android.eticketing.R;

/**
 * Binds the error: its message, its button label and its retry action. Bit 0 is ticketError, bit 1 a full rebind.
 */
public class MticketErrorViewBindingImpl extends MticketErrorViewBinding  {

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

    public MticketErrorViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses three slots: 0 is the root, 1 the message text and 2 the retry button, in the order
        // the constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MticketErrorViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.errorMessage.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-rebind bit. Under the mask 0x3 it makes the first pass set or
                // clear the listener even before any message arrives.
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
        if (BR.ticketError == variableId) {
            setTicketError((com.calberio.android.eticketing.ui.common.EticketMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTicketError(@Nullable com.calberio.android.eticketing.ui.common.EticketMessage TicketError) {
        this.mTicketError = TicketError;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ticketError);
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
        com.calberio.android.eticketing.ui.common.EticketMessage ticketError = mTicketError;
        int ticketErrorMessage = 0;
        int ticketErrorButtonRes = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            if (ticketError != null) {
                // getMessage and getButtonRes are passed to setText(int), which resolves them as
                // string resource ids.
                ticketErrorMessage = ticketError.getMessage();
                ticketErrorButtonRes = ticketError.getButtonRes();
                this.errorMessage.setText(ticketErrorMessage);
                this.retryButton.setText(ticketErrorButtonRes);
            }
            // The listener is removed when there is no message or no retry action. The lambda
            // calls getRetry() again at click time instead of holding the value checked here.
            this.retryButton.setOnClickListener(ticketError == null || ticketError.getRetry() == null ? null : v -> ticketError.getRetry().invoke());
        }
    }
    /* flag mapping
        flag 0 (0x1L): ticketError
        flag 1 (0x2L): null
    flag mapping end*/
}
