/*
 * Concrete binding for ongoing_ticket_fragment that shows a contract's image and its remaining
 * time. It has four bound objects: the root FrameLayout, an ImageView, a ConstraintLayout, and the
 * binding of a remaining_time layout included inside that ConstraintLayout. Setters and observable
 * callbacks only raise bits in mDirtyFlags and request a rebind. executeBindings later reads the
 * contract, pushes the image URL to the ImageView and the remaining time to the included binding,
 * and re-registers the contract's remainingTime observable so its changes raise flag 0.
 */
package com.calberio.android.eticketing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calberio.android.eticketing.BR;
import com.calberio.android.eticketing.R;

public class OngoingTicketFragmentBindingImpl extends OngoingTicketFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots in total. The ConstraintLayout in slot 2 contains the
        // remaining_time include, whose binding goes in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(2, 
            new String[] {"remaining_time"},
            new int[] {3},
            new int[] {R.layout.remaining_time});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final com.calberio.android.eticketing.databinding.RemainingTimeBinding mboundView21;

    public OngoingTicketFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the four bound objects in the slot order declared by sIncludes: 0
        // root, 1 ImageView, 2 ConstraintLayout, 3 included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OngoingTicketFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares a single observable slot, which onFieldChange case 0 uses for
        // contract.remainingTime.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            );
        this.imageView.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.calberio.android.eticketing.databinding.RemainingTimeBinding) bindings[3];
        // Links the included binding to this one. executeBindings ends by running
        // executeBindingsOn on it.
        setContainedBinding(this.mboundView21);
        setRootTag(root);
        // invalidateAll leaves only the invalidate-all bit set, so the first executeBindings
        // refreshes both the image and the remaining time.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, so it also rebinds in full on the next pass.
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding has dirty bits or if the include still has
            // unbound changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.contract is accepted; any other id changes nothing and returns false. A value
        // that is not an OngoingContractItem throws ClassCastException at the cast.
        if (BR.contract == variableId) {
            setContract((com.calberio.android.eticketing.data.OngoingContractItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContract(@Nullable com.calberio.android.eticketing.data.OngoingContractItem Contract) {
        // The field is written before the flag is raised, so the rebind that follows sees the new
        // contract.
        this.mContract = Contract;
        synchronized(this) {
            // Flag 1 marks the contract itself as changed. It falls under both the 0x7 and 0x6
            // masks, so the image and the remaining time are both refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.contract);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContractRemainingTime((androidx.databinding.ObservableLong) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContractRemainingTime(androidx.databinding.ObservableLong ContractRemainingTime, int fieldId) {
        // Only a whole-object change notification sets flag 0; any other field id is ignored and
        // reported as no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive during binding
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contractImageUrl = null;
        com.calberio.android.eticketing.data.OngoingContractItem contract = mContract;
        long contractRemainingTimeGet = 0L;
        androidx.databinding.ObservableLong contractRemainingTime = null;

        // 0x7 means any of the three flags is set. For example, a remainingTime tick sets only
        // 0x1: 0x1 & 0x7 is non-zero, so the time is re-read, while 0x1 & 0x6 is zero, so the
        // image is not reloaded.
        if ((dirtyFlags & 0x7L) != 0) {



                if (contract != null) {
                    // read contract.remainingTime
                    contractRemainingTime = contract.getRemainingTime();
                }
                // This runs whether or not the observable is null. It ties slot 0 to the current
                // contract's remainingTime so that its changes reach onFieldChange case 0; with a
                // null contract the time stays 0L.
                updateRegistration(0, contractRemainingTime);


                if (contractRemainingTime != null) {
                    // read contract.remainingTime.get()
                    contractRemainingTimeGet = contractRemainingTime.get();
                }
        }
        // The image URL depends only on the contract and invalidate-all bits, 0x6, never on
        // remaining-time ticks.
        if ((dirtyFlags & 0x6L) != 0) {



                if (contract != null) {
                    // read contract.imageUrl
                    contractImageUrl = contract.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The corner radius is read from the ticket_image_corner_radius dimension of the
            // ImageView's resources. A null contract passes a null URL.
            com.calberio.android.eticketing.binding.BindingAdapters.setImageDrawable(this.mboundView1, contractImageUrl, this.mboundView1.getResources().getDimension(R.dimen.ticket_image_corner_radius));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView21.setContractRemainingTime(contractRemainingTimeGet);
        }
        // Runs the include's own pending bindings after its remaining time has been set above.
        executeBindingsOn(mboundView21);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contract.remainingTime
        flag 1 (0x2L): contract
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
