/*
 * Fills the credit card row views from the three variables declared by CreditCardItemBinding,
 * using a bit set of dirty flags so that only what changed is refreshed. Setters store a value,
 * set its flag and request a rebind. executeBindings later takes a snapshot of the flags, clears
 * them and updates the views whose inputs are marked. The selected flag picks the radio button
 * drawable and is passed to bindTextSelected for the number. The card model supplies the number
 * and expiration texts. Every access to the flag field synchronizes on the binding.
 */
package com.calberio.android.eticketing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calberio.android.eticketing.BR;
import com.calberio.android.eticketing.R;

public class CreditCardItemBindingImpl extends CreditCardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only delete_credit_card is registered by id for mapping; it lands in slot 4 of the
        // five-slot bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete_credit_card, 4);
    }

    public CreditCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of five views: 0 container, 1 radio button, 2 number, 3
        // expiration, 4 delete.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CreditCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which matches onFieldChange having nothing to react
        // to.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // The four views mapped without an id entry get their tags reset to null;
        // deleteCreditCard, registered by id, is left alone.
        this.creditCardExpiration.setTag(null);
        this.creditCardItemContainer.setTag(null);
        this.creditCardNumber.setTag(null);
        this.radioBtn.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit, and both masks in executeBindings include it, so
                // every bound view is refreshed. It replaces the field's starting all-ones value
                // rather than adding to it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag remains set, that is, after a setter or invalidateAll has run
            // since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable by its BR id; an id this layout does not declare returns false and
        // changes no field.
        if (BR.creditCardselected == variableId) {
            setCreditCardselected((Boolean) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.calberio.sdk.tools.ButtonCallback) variable);
        }
        else if (BR.creditCardModelView == variableId) {
            setCreditCardModelView((com.calberio.android.eticketing.ui.resumes.CreditCardModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCreditCardselected(@Nullable Boolean CreditCardselected) {
        this.mCreditCardselected = CreditCardselected;
        synchronized(this) {
            // Bit 0x1 marks the selection as changed for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.creditCardselected);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.calberio.sdk.tools.ButtonCallback Callback) {
        // Only stores the callback: it sets no flag and requests no rebind, and executeBindings
        // never reads it.
        this.mCallback = Callback;
    }
    public void setCreditCardModelView(@Nullable com.calberio.android.eticketing.ui.resumes.CreditCardModelView CreditCardModelView) {
        this.mCreditCardModelView = CreditCardModelView;
        synchronized(this) {
            // Bit 0x4 marks the card model as changed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.creditCardModelView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during this pass sets its flag
        // again and leads to a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean creditCardselected = mCreditCardselected;
        com.calberio.android.eticketing.ui.resumes.CreditCardModelView creditCardModelView = mCreditCardModelView;
        java.lang.String creditCardModelViewFormatedCardNumber = null;
        java.lang.String creditCardModelViewExpirationDate = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxCreditCardselected = false;
        android.graphics.drawable.Drawable creditCardselectedRadioBtnOnRadioBtn = null;

        // 0x9 is the selection bit plus invalidate-all. For example, after
        // setCreditCardselected(true) the snapshot is 0x1, so this block and the matching view
        // block at the end run and choose ic_radio_btn_on. Because 0x1 & 0xc is 0, the texts are
        // left as they are.
        if ((dirtyFlags & 0x9L) != 0) {

                    // read ViewDataBinding.safeUnbox(creditCardselected)
                    androidxDatabindingViewDataBindingSafeUnboxCreditCardselected = androidx.databinding.ViewDataBinding.safeUnbox(creditCardselected);
                if((dirtyFlags & 0x9L) != 0) {
                    // Records in the local snapshot which drawable branch was taken.
                    if(androidxDatabindingViewDataBindingSafeUnboxCreditCardselected) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read creditCardselected ? @drawable/ic_radio_btn_on : @drawable/ic_radio_btn
                    creditCardselectedRadioBtnOnRadioBtn = androidx.appcompat.content.res.AppCompatResources.getDrawable(radioBtn.getContext(), androidxDatabindingViewDataBindingSafeUnboxCreditCardselected ? R.drawable.ic_radio_btn_on : R.drawable.ic_radio_btn);
        }
        // 0xc is the model bit plus invalidate-all; with a null model both strings stay null, and
        // the text views below are set to null.
        if ((dirtyFlags & 0xcL) != 0) {

                    if (creditCardModelView != null) {
                        // read creditCardModelView.getFormatedCardNumber(context)
                        creditCardModelViewFormatedCardNumber = creditCardModelView.getFormatedCardNumber(getRoot().getContext());
                        // read creditCardModelView.getExpirationDate(context)
                        creditCardModelViewExpirationDate = creditCardModelView.getExpirationDate(getRoot().getContext());
                    }
        }

            if ((dirtyFlags & 0xcL) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.creditCardExpiration, creditCardModelViewExpirationDate);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.creditCardNumber, creditCardModelViewFormatedCardNumber);
            }
            if ((dirtyFlags & 0x9L) != 0) {
                // A null selection has already been unboxed to false here, so bindTextSelected
                // gets false and the radio shows the plain ic_radio_btn.
                com.calberio.android.eticketing.binding.BindingAdapters.bindTextSelected(this.creditCardNumber, androidxDatabindingViewDataBindingSafeUnboxCreditCardselected);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.radioBtn, creditCardselectedRadioBtnOnRadioBtn);
            }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): creditCardselected
        flag 1 (0x2L): callback
        flag 2 (0x4L): creditCardModelView
        flag 3 (0x8L): null
        flag 4 (0x10L): creditCardselected ? @drawable/ic_radio_btn_on : @drawable/ic_radio_btn
        flag 5 (0x20L): creditCardselected ? @drawable/ic_radio_btn_on : @drawable/ic_radio_btn
    flag mapping end*/
}
