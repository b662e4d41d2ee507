/*
 * Binds the valid-tickets screen to a PortfolioViewModel, a current PortfolioItem and a
 * bottom-button callback. Setters and observable-change handlers set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes a snapshot of those bits and clears them, reads
 * only the values whose bits are set, and pushes button text, visibility, the error message, the
 * loading state and a summary-button animation into the views. Three included layouts (error view,
 * loading state, item shimmer) are invalidated, given the lifecycle owner and executed together
 * with this binding. Clicks on the bottom scan button go through one listener that forwards to
 * whatever callback is set at click time.
 */
package com.calberio.android.eticketing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.calberio.android.eticketing.BR;
import com.calberio.android.eticketing.R;
import com.calberio.android.eticketing.data.porfolio.PortfolioItem;
import com.calberio.android.eticketing.ui.common.EticketMessage;
import com.calberio.android.eticketing.ui.portfolio.PortfolioDataBindingAdapters;
import com.calberio.android.eticketing.ui.portfolio.PortfolioViewModel;
import com.calberio.sdk.adapters.BindingAdapters;

import java.util.List;

/**
 * Implementing the callback Listener lets mCallback2 route bottom-button clicks back into
 * _internalCallbackOnClick on this instance.
 */
public class ValidTicketsFragmentBindingImpl extends ValidTicketsFragmentBinding implements com.calberio.android.eticketing.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for 18 binding slots, the same count later passed to mapBindings. The error view
        // and loading state are included under root index 0 into slots 9 and 10, and the shimmer
        // item is included under index 4 into slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"mticket_error_view", "loading_state"},
            new int[] {9, 10},
            new int[] {R.layout.mticket_error_view, R.layout.loading_state});
        sIncludes.setIncludes(4, 
            new String[] {"valid_ticket_item_shimmer"},
            new int[] {8},
            new int[] {R.layout.valid_ticket_item_shimmer});
        // Views that have ids but no binding expressions get slots 11 to 17, so the base class can
        // still expose them as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_icon, 11);
        sViewsWithIds.put(R.id.pagerContainer, 12);
        sViewsWithIds.put(R.id.pager, 13);
        sViewsWithIds.put(R.id.tab_layout, 14);
        sViewsWithIds.put(R.id.content_barrier, 15);
        sViewsWithIds.put(R.id.iconInfo, 16);
        sViewsWithIds.put(R.id.description, 17);
    }
    // views
    @NonNull
    private final com.calberio.android.eticketing.databinding.ValidTicketItemShimmerBinding mboundView41;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings walks the inflated root and returns an 18-entry array indexed by layout slot,
     * which the private constructor then casts into typed fields.
     */
    public ValidTicketsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ValidTicketsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 11 matches flags 0 to 10 in the mapping below: the observables
        // plus the two included bindings that can report changes. Slots are passed in the base
        // class's field order, not in index order.
        super(bindingComponent, root, 11
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (com.calberio.android.eticketing.databinding.MticketErrorViewBinding) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (com.calberio.android.eticketing.databinding.LoadingStateBinding) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clearing these tags removes the markers the layout used so mapBindings could find the
        // bound views.
        this.btnBottomScan.setTag(null);
        this.dataBloc.setTag(null);
        // Registering the includes as contained bindings lets their changes reach onFieldChange as
        // local fields 2 and 10.
        setContainedBinding(this.errorView);
        setContainedBinding(this.loadingState);
        // The shimmer placeholder included inside shimmerViewContainer has no public field, so
        // this class keeps its own reference to invalidate and execute it.
        this.mboundView41 = (com.calberio.android.eticketing.databinding.ValidTicketItemShimmerBinding) bindings[8];
        setContainedBinding(this.mboundView41);
        this.moreInfos.setTag(null);
        this.profileBloc.setTag(null);
        this.profileName.setTag(null);
        this.shimmerViewContainer.setTag(null);
        this.summaryInfo.setTag(null);
        this.validTicketLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.calberio.android.eticketing.generated.callback.OnClickListener(this, 1);
        // Starting fully invalid guarantees that the first executeBindings pass fills every view,
        // including attaching the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4000 is the invalidate-all bit, and every top-level mask in executeBindings
                // contains it (0x4839, 0x4809, 0x4838, 0x63c2, 0x6000 and the others). Setting
                // only this bit therefore runs every block, so plain assignment can replace any
                // pending bits.
                mDirtyFlags = 0x4000L;
        }
        // The included bindings keep their own dirty flags, so they must be invalidated
        // separately.
        mboundView41.invalidateAll();
        errorView.invalidateAll();
        loadingState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding or any included binding still has dirty bits. The
        // own flags are read under the same lock the setters use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        if (loadingState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id to the typed setters. The method returns false for ids this layout
        // does not declare, so a caller can tell the variable was ignored.
        boolean variableSet = true;
        if (BR.currentContract == variableId) {
            setCurrentContract((com.calberio.android.eticketing.data.porfolio.PortfolioItem) variable);
        }
        else if (BR.bottomButtonCallback == variableId) {
            setBottomButtonCallback((com.calberio.sdk.tools.ButtonCallback) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.calberio.android.eticketing.ui.portfolio.PortfolioViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value, sets its bit under the lock, notifies observers and requests a
     * rebind. Contract bit 0x800 is in masks 0x4839, 0x4809 and 0x4838, so a new contract
     * recomputes its ongoing, onThisSupport, selected and quantity values but no view-model value.
     */
    public void setCurrentContract(@Nullable com.calberio.android.eticketing.data.porfolio.PortfolioItem CurrentContract) {
        this.mCurrentContract = CurrentContract;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.currentContract);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 appears in none of the masks tested by executeBindings, because the callback is
     * read only at click time. Setting it requests a rebind that updates no view.
     */
    public void setBottomButtonCallback(@Nullable com.calberio.sdk.tools.ButtonCallback BottomButtonCallback) {
        this.mBottomButtonCallback = BottomButtonCallback;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.bottomButtonCallback);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 is in every view-model mask (0x63c2, 0x6002, 0x6040 and the others), so replacing
     * the view model re-reads and re-registers all of its LiveData.
     */
    public void setViewModel(@Nullable com.calberio.android.eticketing.ui.portfolio.PortfolioViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData registrations observe through the lifecycle owner, so the includes need the
        // same owner to react to their own LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
        loadingState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentContractValidationQuantity((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentProfileName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeErrorView((com.calberio.android.eticketing.databinding.MticketErrorViewBinding) object, fieldId);
            case 3 :
                return onChangeCurrentContractOngoing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeCurrentContractOnThisSupport((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeCurrentContractSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelError((androidx.lifecycle.LiveData<com.calberio.android.eticketing.ui.common.EticketMessage>) object, fieldId);
            case 7 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelHasError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelLoadingContract((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeLoadingState((com.calberio.android.eticketing.databinding.LoadingStateBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets bit 1 << slot, so slot 0 gives 0x1 and slot 10 gives 0x400. Only a
     * whole-object change (BR._all) marks it dirty; other property ids are ignored.
     */
    private boolean onChangeCurrentContractValidationQuantity(androidx.databinding.ObservableInt CurrentContractValidationQuantity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentProfileName(androidx.lifecycle.LiveData<java.lang.String> ViewModelCurrentProfileName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x4 and 0x400 belong to no mask in executeBindings. They only make a pass run, and the
     * includes are then rebound through executeBindingsOn at its end.
     */
    private boolean onChangeErrorView(com.calberio.android.eticketing.databinding.MticketErrorViewBinding ErrorView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrentContractOngoing(androidx.databinding.ObservableBoolean CurrentContractOngoing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrentContractOnThisSupport(androidx.databinding.ObservableBoolean CurrentContractOnThisSupport, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrentContractSelected(androidx.databinding.ObservableBoolean CurrentContractSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelError(androidx.lifecycle.LiveData<com.calberio.android.eticketing.ui.common.EticketMessage> ViewModelError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingContract(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoadingContract, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(com.calberio.android.eticketing.databinding.LoadingStateBinding LoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields once into locals keeps every step of the pass on the same contract
        // and view model, even if a setter runs meanwhile.
        PortfolioItem currentContract = mCurrentContract;
        PortfolioViewModel viewModel = mViewModel;
        ObservableBoolean currentContractOngoing = null;
        boolean currentContractOngoingGet = false;
        boolean currentContractOnThisSupportGet = false;
        boolean currentContractSelectedGet = false;
        String viewModelCurrentProfileNameGetValue = null;
        boolean showProfileBloc = false;
        EticketMessage viewModelErrorGetValue = null;
        Boolean viewModelLoadingGetValue = null;
        boolean viewModelHasErrorGetValue = false;
        boolean viewModelHasNoError = false;
        boolean viewModelHasMoreInfosActions = false;
        boolean viewModelLoadingContractGetValue = false;
        boolean summaryInfoAnimated = false;
        String validateText = null;
        String bottomScanText = null;

        // 0x4839 covers invalidate-all, contract, selected, onThisSupport, ongoing and
        // validationQuantity, which are all the contract-derived inputs.
        if ((dirtyFlags & 0x4839L) != 0) {

                // 0x4809 covers invalidate-all, contract, ongoing and validationQuantity, which
                // are exactly the inputs of the bottom button text.
                if ((dirtyFlags & 0x4809L) != 0) {

                        if (currentContract != null) {
                            // read currentContract.ongoing
                            currentContractOngoing = currentContract.getOngoing();
                        }
                        // Re-registering slot 3 on the current ongoing observable sends its later
                        // changes back through onFieldChange as bit 0x8. A null contract registers
                        // null.
                        updateRegistration(3, currentContractOngoing);

                        if (currentContractOngoing != null) {
                            // read currentContract.ongoing.get()
                            currentContractOngoingGet = currentContractOngoing.get();
                        }
                        // The branch taken is recorded as derived bits: 0x40000 when ongoing,
                        // 0x20000 when not. Only 0x20000 triggers building the validate text, so
                        // the quantity is read only for a ticket that is not ongoing.
                        if (currentContractOngoingGet) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                }

                // 0x4838 covers invalidate-all, contract, selected, onThisSupport and ongoing,
                // which are the inputs of the summary-info animation.
                if ((dirtyFlags & 0x4838L) != 0) {

                        ObservableBoolean currentContractOnThisSupport = null;
                        if (currentContract != null) {
                            // read currentContract.onThisSupport
                            currentContractOnThisSupport = currentContract.getOnThisSupport();
                        }
                        updateRegistration(4, currentContractOnThisSupport);

                        if (currentContractOnThisSupport != null) {
                            // read currentContract.onThisSupport.get()
                            currentContractOnThisSupportGet = currentContractOnThisSupport.get();
                        }
                        // 0x10000 triggers reading selected further down. 0x8000 is tested by no
                        // later block, so a ticket that is not on this support skips that read and
                        // stays unanimated.
                        if (currentContractOnThisSupportGet) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                }
        }
        // 0x63c2 covers invalidate-all, view model, profile name, error, loading, hasError and
        // loadingContract.
        if ((dirtyFlags & 0x63c2L) != 0) {

                // The profile block is hidden only when the name is exactly the empty string.
                if ((dirtyFlags & 0x6002L) != 0) {

                        LiveData<String> viewModelCurrentProfileName = null;
                        if (viewModel != null) {
                            // read viewModel.currentProfileName
                            viewModelCurrentProfileName = viewModel.getCurrentProfileName();
                        }
                        updateLiveDataRegistration(1, viewModelCurrentProfileName);

                        if (viewModelCurrentProfileName != null) {
                            // read viewModel.currentProfileName.getValue()
                            viewModelCurrentProfileNameGetValue = viewModelCurrentProfileName.getValue();
                        }

                        // read !(viewModel.currentProfileName.getValue().isEmpty()), a null name counts as not empty
                        showProfileBloc = !(viewModelCurrentProfileNameGetValue != null ? viewModelCurrentProfileNameGetValue.isEmpty() : false);
                }

                if ((dirtyFlags & 0x6040L) != 0) {

                        LiveData<EticketMessage> viewModelError = null;
                        if (viewModel != null) {
                            // read viewModel.error
                            viewModelError = viewModel.getError();
                        }
                        // Slot 6 is the error LiveData, and its changes come back as bit 0x40.
                        updateLiveDataRegistration(6, viewModelError);

                        if (viewModelError != null) {
                            // read viewModel.error.getValue()
                            viewModelErrorGetValue = viewModelError.getValue();
                        }
                }

                if ((dirtyFlags & 0x6080L) != 0) {

                        LiveData<Boolean> viewModelLoading = null;
                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.getLoading();
                        }
                        // The loading value stays a boxed Boolean, possibly null, because it is
                        // handed unchanged to loadingState.setIsLoading.
                        updateLiveDataRegistration(7, viewModelLoading);

                        if (viewModelLoading != null) {
                            // read viewModel.loading.getValue()
                            viewModelLoadingGetValue = viewModelLoading.getValue();
                        }
                }

                if ((dirtyFlags & 0x6100L) != 0) {

                        LiveData<Boolean> viewModelHasError = null;
                        if (viewModel != null) {
                            // read viewModel.hasError
                            viewModelHasError = viewModel.getHasError();
                        }
                        // safeUnbox turns a missing LiveData or an unset value into false, so the
                        // data bloc shows and the error view hides.
                        updateLiveDataRegistration(8, viewModelHasError);

                        // read safeUnbox(viewModel.hasError.getValue())
                        viewModelHasErrorGetValue = ViewDataBinding.safeUnbox(viewModelHasError != null ? viewModelHasError.getValue() : null);
                        // read !(safeUnbox(viewModel.hasError.getValue()))
                        viewModelHasNoError = !viewModelHasErrorGetValue;
                }

                // 0x6000 fires only on invalidate-all or a new view model. moreInfosActions is a
                // plain List that is not observed, so its later contents are not picked up until
                // one of those happens.
                if ((dirtyFlags & 0x6000L) != 0) {

                        List<String> viewModelMoreInfosActions = null;
                        if (viewModel != null) {
                            // read viewModel.moreInfosActions
                            viewModelMoreInfosActions = viewModel.getMoreInfosActions();
                        }

                        // read (viewModel.moreInfosActions == null ? 0 : viewModel.moreInfosActions.size()) > 0
                        viewModelHasMoreInfosActions = (viewModelMoreInfosActions != null ? viewModelMoreInfosActions.size() : 0) > 0;
                }

                if ((dirtyFlags & 0x6200L) != 0) {

                        LiveData<Boolean> viewModelLoadingContract = null;
                        if (viewModel != null) {
                            // read viewModel.loadingContract
                            viewModelLoadingContract = viewModel.getLoadingContract();
                        }
                        // A null loadingContract value unboxes to false, which hides the shimmer
                        // container.
                        updateLiveDataRegistration(9, viewModelLoadingContract);

                        // read safeUnbox(viewModel.loadingContract.getValue())
                        viewModelLoadingContractGetValue = ViewDataBinding.safeUnbox(viewModelLoadingContract != null ? viewModelLoadingContract.getValue() : null);
                }
        }

        // 0x10000 is set only when this pass found the ticket on this support. selected true adds
        // 0x100000; false adds 0x80000, which makes ongoing decide the animation.
        if ((dirtyFlags & 0x10000L) != 0) {

                    ObservableBoolean currentContractSelected = null;
                    if (currentContract != null) {
                        // read currentContract.selected
                        currentContractSelected = currentContract.getSelected();
                    }
                    updateRegistration(5, currentContractSelected);

                    if (currentContractSelected != null) {
                        // read currentContract.selected.get()
                        currentContractSelectedGet = currentContractSelected.get();
                    }
                    if (currentContractSelectedGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
        }
        // When selected is false, the animation depends on ongoing. It is therefore read and
        // registered here even if 0x4809 was not dirty, for example when only selected changed.
        if ((dirtyFlags & 0x80000L) != 0) {

                    if (currentContract != null) {
                        // read currentContract.ongoing
                        currentContractOngoing = currentContract.getOngoing();
                    }
                    updateRegistration(3, currentContractOngoing);

                    if (currentContractOngoing != null) {
                        // read currentContract.ongoing.get()
                        currentContractOngoingGet = currentContractOngoing.get();
                    }
                // The ongoing branch bits are re-derived only under 0x4809, so a change in
                // selected alone does not rebuild the button text.
                if ((dirtyFlags & 0x4809L) != 0) {
                    if (currentContractOngoingGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
        }

        // Example: onThisSupport true, selected false, ongoing true sets 0x10000 and 0x80000 and
        // gives true. With selected true, the result is true without regard to ongoing.
        if ((dirtyFlags & 0x10000L) != 0) {
            // read (currentContract.selected) ? true : currentContract.ongoing
            summaryInfoAnimated = currentContractSelectedGet ? true : currentContractOngoingGet;
        }
        // read (currentContract.onThisSupport) && ((currentContract.selected) ? true : currentContract.ongoing)
        if ((dirtyFlags & 0x4838L) == 0 || !currentContractOnThisSupportGet) {
            // This completes the AND in the comment above: the result is forced false when the
            // onThisSupport block did not run in this pass or the ticket is not on this support.
            summaryInfoAnimated = false;
        }

        // This runs only when the ticket is not ongoing. A null quantity becomes 0, and the count,
        // for example 3, is formatted into R.string.mticket_validate.
        if ((dirtyFlags & 0x20000L) != 0) {

                ObservableInt currentContractValidationQuantity = null;
                if (currentContract != null) {
                    // read currentContract.validationQuantity
                    currentContractValidationQuantity = currentContract.getValidationQuantity();
                }
                updateRegistration(0, currentContractValidationQuantity);

                // read currentContract.validationQuantity.get()
                int currentContractValidationQuantityGet = currentContractValidationQuantity != null ? currentContractValidationQuantity.get() : 0;
                // read @string/mticket_validate
                validateText = btnBottomScan.getResources().getString(R.string.mticket_validate, Integer.valueOf(currentContractValidationQuantityGet));
        }

        // An ongoing ticket shows the remaining-time string. Otherwise 0x20000 was set in this
        // pass, so validateText was built just above.
        if ((dirtyFlags & 0x4809L) != 0) {
            // read (currentContract.ongoing) ? @string/mTicket_ticket_details_remaining_time : @string/mticket_validate
            bottomScanText = currentContractOngoingGet ? btnBottomScan.getResources().getString(R.string.mTicket_ticket_details_remaining_time) : validateText;
        }
        // batch finished
        if ((dirtyFlags & 0x4000L) != 0) {
            // mCallback2 never changes, so it is attached only on full invalidation; the actual
            // callback is looked up on each click.
            this.btnBottomScan.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x4809L) != 0) {
            TextViewBindingAdapter.setText(this.btnBottomScan, bottomScanText);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            // The same hasError value drives both views in opposite directions, so exactly one of
            // dataBloc and the error view is shown.
            BindingAdapters.showHide(this.dataBloc, viewModelHasNoError);
            BindingAdapters.showHide(this.errorView.getRoot(), viewModelHasErrorGetValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            // The message is handed to the included binding, which applies it when
            // executeBindingsOn runs below.
            this.errorView.setTicketError(viewModelErrorGetValue);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            this.loadingState.setIsLoading(viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            BindingAdapters.showHide(this.moreInfos, viewModelHasMoreInfosActions);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            BindingAdapters.showHide(this.profileBloc, showProfileBloc);
            TextViewBindingAdapter.setText(this.profileName, viewModelCurrentProfileNameGetValue);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            BindingAdapters.showHide(this.shimmerViewContainer, viewModelLoadingContractGetValue);
        }
        if ((dirtyFlags & 0x4838L) != 0) {
            // This runs whenever any input changed, so a false result also reaches the adapter,
            // not only a start.
            PortfolioDataBindingAdapters.animateSummaryInfoButton(this.summaryInfo, summaryInfoAnimated);
        }
        // The includes execute after this binding, so values set on them in this pass (ticket
        // error, loading flag) apply immediately.
        executeBindingsOn(mboundView41);
        executeBindingsOn(errorView);
        executeBindingsOn(loadingState);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // bottomButtonCallback != null
        boolean bottomButtonCallbackJavaLangObjectNull = false;
        // bottomButtonCallback
        com.calberio.sdk.tools.ButtonCallback bottomButtonCallback = mBottomButtonCallback;



        // The field is copied to a local first, so a callback cleared between the check and the
        // call cannot be invoked as null. With no callback, the click is ignored. sourceId is not
        // checked because only one callback, id 1, exists.
        bottomButtonCallbackJavaLangObjectNull = (bottomButtonCallback) != (null);
        if (bottomButtonCallbackJavaLangObjectNull) {




            bottomButtonCallback.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentContract.validationQuantity
        flag 1 (0x2L): viewModel.currentProfileName
        flag 2 (0x4L): errorView
        flag 3 (0x8L): currentContract.ongoing
        flag 4 (0x10L): currentContract.onThisSupport
        flag 5 (0x20L): currentContract.selected
        flag 6 (0x40L): viewModel.error
        flag 7 (0x80L): viewModel.loading
        flag 8 (0x100L): viewModel.hasError
        flag 9 (0x200L): viewModel.loadingContract
        flag 10 (0x400L): loadingState
        flag 11 (0x800L): currentContract
        flag 12 (0x1000L): bottomButtonCallback
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): null
        flag 15 (0x8000L): !(currentContract.onThisSupport)
        flag 16 (0x10000L): currentContract.onThisSupport
        flag 17 (0x20000L): !(currentContract.ongoing)
        flag 18 (0x40000L): currentContract.ongoing
        flag 19 (0x80000L): !(currentContract.selected)
        flag 20 (0x100000L): currentContract.selected
    flag mapping end*/
}
