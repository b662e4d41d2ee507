/*
 * Concrete binding for the credit card row. It collects the inflated views into an array, hands
 * them to the abstract parent, and shows the card's number and expiry through BindingAdapters. All
 * state is one dirty-flag word guarded by synchronized(this). setCard and invalidateAll set bits
 * and request a rebind. executeBindings later copies and clears the word under the same lock. It
 * updates the two text views only when the card bit or the full-refresh bit is set. The callback
 * is only stored.
 */
package com.calberio.android.eticketing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calberio.android.eticketing.BR;
import com.calberio.android.eticketing.R;

public class ProfileCreditCardItemBindingImpl extends ProfileCreditCardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding tags are found by id at fixed slots: separator 3,
        // image 4, delete icon 5. Slots 0 to 2 are the tagged container, number and expiry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator_top, 3);
        sViewsWithIds.put(R.id.card_image, 4);
        sViewsWithIds.put(R.id.delete_credit_card, 5);
    }

    public ProfileCreditCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count, one slot per view passed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProfileCreditCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is ever registered, which is why onFieldChange can
        // always return false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.view.View) bindings[3]
            );
        // Clearing these tags removes the markers the layout used to locate the tagged views;
        // setRootTag then links the root view to this binding.
        this.creditCardExpire.setTag(null);
        this.creditCardItemContainer.setTag(null);
        this.creditCardNumber.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings fills both text views even if
        // setCard is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR is enough: 0x4 alone passes the 0x5 test in
                // executeBindings, so earlier bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still owed, whether it comes from setCard or from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only card and callback are accepted; any other variable id returns false, telling the
        // caller this layout has no such variable.
        if (BR.card == variableId) {
            setCard((com.calberio.android.eticketing.ui.resumes.FormCard) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.calberio.sdk.tools.ButtonCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCard(@Nullable com.calberio.android.eticketing.ui.resumes.FormCard Card) {
        this.mCard = Card;
        synchronized(this) {
            // Bit 0x1 marks the card as changed; requestRebind below schedules executeBindings
            // rather than updating the text immediately.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.calberio.sdk.tools.ButtonCallback Callback) {
        // executeBindings never reads mCallback, so storing it needs no dirty bit or rebind.
        this.mCallback = Callback;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs while the views are
            // updating marks new work instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calberio.android.eticketing.ui.resumes.FormCard card = mCard;

        // 0x5 combines card (0x1) and full refresh (0x4). After setCard, flags are 0x1, and 0x1 &
        // 0x5 is nonzero, so both adapters run. A callback change sets no bit and skips this.
        if ((dirtyFlags & 0x5L) != 0) {
            com.calberio.android.eticketing.binding.BindingAdapters.creditCardExpire(this.creditCardExpire, card);
            com.calberio.android.eticketing.binding.BindingAdapters.creditCardMask(this.creditCardNumber, card);
        }
    }
    /**
     * The all-ones start value is replaced with 0x4 by invalidateAll in the constructor before any
     * bind happens.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): card
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/
}
