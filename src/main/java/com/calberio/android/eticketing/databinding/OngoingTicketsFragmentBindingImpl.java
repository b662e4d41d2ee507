/*
 * Binds the ongoing-tickets fragment layout, mapping twenty views that include a nested
 * loading_state binding. The current contract drives the title and a plural remaining-validations
 * label. The view model drives the open-door button's visibility and, through its loading
 * LiveData, the nested binding's isLoading. That LiveData is observed as local field 0, so a
 * change marks bit 0 through onFieldChange and schedules a rebind without the view model being set
 * again. Invalidation, pending checks, the lifecycle owner and each bind pass are all forwarded to
 * the nested binding.
 */
package com.calberio.android.eticketing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calberio.android.eticketing.BR;
import com.calberio.android.eticketing.R;

/**
 * Binds the shown contract (name, validations left), the door button and the loading state of the view model. Bit 0 is viewModel.loading, bit 1 currentContract, bit 2 viewModel, bit 3 a full rebind.
 */
public class OngoingTicketsFragmentBindingImpl extends OngoingTicketsFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Uses twenty slots, with the included loading_state at slot 3 under the root at slot 0.
        // The included layout's own views are bound by the nested binding, not here.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0,
            new String[] {"loading_state"},
            new int[] {3},
            new int[] {R.layout.loading_state});
        // Views that have ids but no bindings take slots 4 to 19, so the constructor can hand them
        // to the base class as typed fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_shadow, 4);
        sViewsWithIds.put(R.id.fade, 5);
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.hourglass, 7);
        sViewsWithIds.put(R.id.how_to_validate, 8);
        sViewsWithIds.put(R.id.info_buttons_barrier, 9);
        sViewsWithIds.put(R.id.info_correspondence, 10);
        sViewsWithIds.put(R.id.ongoing_tickets_container, 11);
        sViewsWithIds.put(R.id.open_door_button, 12);
        sViewsWithIds.put(R.id.pager, 13);
        sViewsWithIds.put(R.id.qrc_code_barrier, 14);
        sViewsWithIds.put(R.id.show_qrcode, 15);
        sViewsWithIds.put(R.id.tab_layout, 16);
        sViewsWithIds.put(R.id.validate_button, 17);
        sViewsWithIds.put(R.id.validations_container, 18);
        sViewsWithIds.put(R.id.validations_list, 19);
    }
    /**
     * Starts with every bit set so that nothing is skipped before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public OngoingTicketsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private OngoingTicketsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: the loading LiveData that updateLiveDataRegistration attaches
        // as field 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.calberio.android.eticketing.databinding.LoadingStateBinding) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.tabs.TabLayout) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            );
        this.coordinatorContainer.setTag(null);
        // Attaches the nested loading_state binding to this one as its container.
        setContainedBinding(this.include);
        this.remainingValidations.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The nested binding is invalidated too, so a full rebind here also recomputes the loading
        // indicator.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this binding's own
        // mask is clear.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.currentContract == variableId) {
            setCurrentContract((com.calberio.android.eticketing.data.OngoingContractItem) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.calberio.android.eticketing.ui.ongoing.OngoingTicketsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCurrentContract(@Nullable com.calberio.android.eticketing.data.OngoingContractItem CurrentContract) {
        this.mCurrentContract = CurrentContract;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.currentContract);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.calberio.android.eticketing.ui.ongoing.OngoingTicketsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the nested binding on the same lifecycle owner as this one.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is always the view model's loading LiveData, as registered in
                // executeBindings.
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // LiveData changes arrive with the _all field id. Only those mark bit 0 and return true,
        // which asks for a rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calberio.android.eticketing.data.OngoingContractItem currentContract = mCurrentContract;
        com.calberio.android.eticketing.ui.ongoing.OngoingTicketsViewModel viewModel = mViewModel;
        java.lang.String currentContractName = null;
        java.lang.Integer currentContractRemainingValidations = null;
        boolean viewModelHasQrCodeUnlock = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        // 0xa covers bits 1 and 3. The contract texts are recomputed when the contract changed or
        // on a full rebind, but not when only loading changed.
        if ((dirtyFlags & 0xaL) != 0) {
            if (currentContract != null) {
                currentContractName = currentContract.getName();
                currentContractRemainingValidations = currentContract.getRemainingValidations();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // hasQrCodeUnlock is read only under bit 2 or 3. With only bit 0 set it stays false,
            // but the button is left alone then because its update below uses the same 0xc mask.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                viewModelHasQrCodeUnlock = viewModel.getHasQrCodeUnlock();
            }
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
            }
            // Re-registering on each view model change moves the observer to the new LiveData, and
            // a null value drops it. Data binding observes LiveData only once a lifecycle owner is
            // set.
            updateLiveDataRegistration(0, viewModelLoading);
            if (viewModelLoading != null) {
                viewModelLoadingGetValue = viewModelLoading.getValue();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, currentContractName);
            com.calberio.sdk.adapters.BindingAdapters.showHide(this.remainingValidations, currentContractRemainingValidations != null);
            // The count both selects the plural form and serves as the format argument: for
            // example, 3 calls getQuantityString(binding_remaining_validations, 3, 3). A null
            // count clears the text and hides the label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remainingValidations, currentContractRemainingValidations == null ? null : this.remainingValidations.getResources().getQuantityString(R.plurals.binding_remaining_validations, currentContractRemainingValidations, currentContractRemainingValidations));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The door button is shown only when the view model reports QR-code unlock. A null
            // view model hides it.
            com.calberio.sdk.adapters.BindingAdapters.showHide(this.openDoorButton, viewModelHasQrCodeUnlock);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null view model, LiveData or value passes null, which the nested binding treats
            // the same as not loading.
            this.include.setIsLoading(viewModelLoadingGetValue);
        }
        // Runs the nested binding's pending pass now, so the isLoading value just set reaches its
        // ProgressBar within this pass.
        executeBindingsOn(include);
    }
    /* flag mapping
        flag 1 (0x2L): currentContract
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
