/*
 * Concrete binding for the saved credit cards screen. It maps the inflated views, including an
 * included loading_state layout, and keeps them in step with a UserCreditCardViewModel. Two
 * observables are watched: a LiveData loading flag and an ObservableField holding a RetrieveState.
 * Their change callbacks set dirty bits, as do setViewModel and invalidateAll, and the base class
 * then schedules executeBindings. That method clears the bits under the lock and re-reads whatever
 * changed. It then shows exactly one state view for DATA, ERROR or NODATA, passes the loading flag
 * to the included binding, and runs that binding's pending work. Invalidation, pending checks and
 * the lifecycle owner are all forwarded to the included binding as well.
 */
package com.calberio.android.eticketing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calberio.android.eticketing.BR;
import com.calberio.android.eticketing.R;

public class ProfileCreditCardsFragmentBindingImpl extends ProfileCreditCardsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the swipe-refresh root, 1 the inner ConstraintLayout, 2 the card
        // panel, 3 the empty text, 4 the error text, 5 the included loading binding, 6 the title
        // and 7 the list.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Slot 1 contains an include of loading_state, so slot 5 receives that layout's binding
        // object instead of a plain view.
        sIncludes.setIncludes(1, 
            new String[] {"loading_state"},
            new int[] {5},
            new int[] {com.calberio.android.eticketing.R.layout.loading_state});
        // The title and the list have ids but no binding tags, so they are found by id at slots 6
        // and 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_info_profil, 6);
        sViewsWithIds.put(R.id.credit_cards_list, 7);
    }
    /**
     * Kept only so its tag can be cleared in the constructor; no binding step writes to it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * The included loading layout's binding. Its isLoading value comes from the view model, and it
     * is invalidated, checked and executed together with this binding.
     */
    @NonNull
    private final com.calberio.android.eticketing.databinding.LoadingStateBinding mboundView11;

    public ProfileCreditCardsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProfileCreditCardsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: id 0 is the isWorking LiveData and id 1 is the viewState
        // ObservableField. The registration calls and onFieldChange use these same ids.
        super(bindingComponent, root, 2
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.cardEmpty.setTag(null);
        this.creditCardLayout.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.calberio.android.eticketing.databinding.LoadingStateBinding) bindings[5];
        // Registers the included binding as a child of this one, so it belongs to this binding's
        // tree.
        setContainedBinding(this.mboundView11);
        this.pullToRefreshLayout.setTag(null);
        this.retrieveError.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It passes both the 0xd and 0xe masks, so the next
                // bind updates the loading value and all three state views.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the included binding too, so it also rebinds fully instead of keeping stale
        // values.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still waiting in the included binding counts as pending here, so callers that wait
        // for bindings also wait for the loading view.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable in this layout; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.calberio.android.eticketing.ui.cards.UserCreditCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.calberio.android.eticketing.ui.cards.UserCreditCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls in both masks, so a new view model re-reads isWorking and viewState and
            // re-registers both observers on the next bind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included binding observe LiveData with the same lifecycle;
        // the LiveData registered in slot 0 here likewise depends on the owner set through the
        // base class.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id. Returning true marks new work, after which the base class
        // requests a rebind; an unknown id changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsWorking((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelViewState((androidx.databinding.ObservableField<com.calberio.android.eticketing.ui.cards.RetrieveState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsWorking(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsWorking, int fieldId) {
        switch (fieldId) {
            // BR._all means the whole observable changed, so the loading bit is set; any other
            // field id returns false and causes no rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.databinding.ObservableField<com.calberio.android.eticketing.ui.cards.RetrieveState> ViewModelViewState, int fieldId) {
        switch (fieldId) {
            // As above, but sets the state bit 0x2 so only the visibility branch re-reads
            // viewState.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock: changes arriving during the view updates set fresh
            // bits and get another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsWorkingGetValue = null;
        int viewModelViewStateDATAViewVISIBLEViewGONE = 0;
        int viewModelViewStateERRORViewVISIBLEViewGONE = 0;
        int viewModelViewStateNODATAViewVISIBLEViewGONE = 0;
        com.calberio.android.eticketing.ui.cards.RetrieveState viewModelViewStateGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsWorking = null;
        androidx.databinding.ObservableField<com.calberio.android.eticketing.ui.cards.RetrieveState> viewModelViewState = null;
        boolean viewModelViewStateDATA = false;
        boolean viewModelViewStateERROR = false;
        boolean viewModelViewStateNODATA = false;
        com.calberio.android.eticketing.ui.cards.UserCreditCardViewModel viewModel = mViewModel;

        // 0xf covers the four input bits (isWorking, viewState, viewModel, full refresh); the two
        // masks inside select the loading part (0xd) and the state part (0xe).
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd combines isWorking (0x1), viewModel (0x4) and full refresh (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isWorking
                        viewModelIsWorking = viewModel.isWorking();
                    }
                    // Registering on every pass moves the observer to the current LiveData; a null
                    // view model passes null, which leaves slot 0 with no source.
                    updateLiveDataRegistration(0, viewModelIsWorking);


                    if (viewModelIsWorking != null) {
                        // read viewModel.isWorking.getValue()
                        viewModelIsWorkingGetValue = viewModelIsWorking.getValue();
                    }
            }
            // 0xe combines viewState (0x2), viewModel (0x4) and full refresh (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewState
                        viewModelViewState = viewModel.getViewState();
                    }
                    // Same re-registration for the state field in slot 1, so a replaced
                    // ObservableField stops driving this screen.
                    updateRegistration(1, viewModelViewState);


                    if (viewModelViewState != null) {
                        // read viewModel.viewState.get()
                        viewModelViewStateGet = viewModelViewState.get();
                    }


                    // read viewModel.viewState.get() == RetrieveState.DATA
                    viewModelViewStateDATA = (viewModelViewStateGet) == (com.calberio.android.eticketing.ui.cards.RetrieveState.DATA);
                    // read viewModel.viewState.get() == RetrieveState.ERROR
                    viewModelViewStateERROR = (viewModelViewStateGet) == (com.calberio.android.eticketing.ui.cards.RetrieveState.ERROR);
                    // read viewModel.viewState.get() == RetrieveState.NODATA
                    viewModelViewStateNODATA = (viewModelViewStateGet) == (com.calberio.android.eticketing.ui.cards.RetrieveState.NODATA);
                // Bits 0x10 to 0x200 record which side of each visibility choice was taken. They
                // go only into the local copy, so mDirtyFlags is not affected.
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelViewStateDATA) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelViewStateERROR) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelViewStateNODATA) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read viewModel.viewState.get() == RetrieveState.DATA ? View.VISIBLE : View.GONE
                    viewModelViewStateDATAViewVISIBLEViewGONE = ((viewModelViewStateDATA) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.viewState.get() == RetrieveState.ERROR ? View.VISIBLE : View.GONE
                    viewModelViewStateERRORViewVISIBLEViewGONE = ((viewModelViewStateERROR) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.viewState.get() == RetrieveState.NODATA ? View.VISIBLE : View.GONE
                    viewModelViewStateNODATAViewVISIBLEViewGONE = ((viewModelViewStateNODATA) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Example: state ERROR makes retrieveError VISIBLE and cardEmpty and creditCardLayout
        // GONE. A null view model or a null state makes all three comparisons false, so all three
        // views are GONE.
        if ((dirtyFlags & 0xeL) != 0) {
            this.cardEmpty.setVisibility(viewModelViewStateNODATAViewVISIBLEViewGONE);
            this.creditCardLayout.setVisibility(viewModelViewStateDATAViewVISIBLEViewGONE);
            this.retrieveError.setVisibility(viewModelViewStateERRORViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Passes the boxed value as it is. It is null when there is no view model, no
            // LiveData, or the LiveData holds no value yet.
            this.mboundView11.setIsLoading(viewModelIsWorkingGetValue);
        }
        // Runs the included binding's pending work now, after isLoading was set, so the loading
        // view changes in the same pass.
        executeBindingsOn(mboundView11);
    }
    /**
     * The all-ones start value is replaced with 0x8 by invalidateAll in the constructor, so the
     * first bind is a full refresh.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isWorking
        flag 1 (0x2L): viewModel.viewState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.viewState.DATA ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.viewState.DATA ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.viewState.NODATA ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.viewState.NODATA ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.viewState.ERROR ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.viewState.ERROR ? View.VISIBLE : View.GONE
    flag mapping end*/
}
