/*
 * Binds the purchase-summary screen to a ResumePaymentViewModel, two list adapters and a list
 * divider. It also drives three included child layouts: payment means, billing address and a
 * loading state. A bit mask, mDirtyFlags, records which inputs changed. Setters and observable
 * callbacks set bits in it, and executeBindings takes and clears the mask under the lock. It then
 * reads only the view-model properties whose bits are set, re-registers observers on them, pushes
 * the values to views, and finally flushes the child bindings. The accept-conditions checkbox
 * writes back into the view model through an inverse listener that is attached only on a full
 * rebind.
 */
package com.calberio.android.eticketing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calberio.android.eticketing.BR;
import com.calberio.android.eticketing.R;

public class ResumeBuyTicketsFragmentBindingImpl extends ResumeBuyTicketsFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 19 binding slots. The first argument of each setIncludes call is the slot
        // of the parent view, so loading_state goes to slot 11 under the root (slot 0),
        // register_payment_means goes to slot 9 under slot 1, and line_billing_address goes to
        // slot 10 under slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"loading_state"},
            new int[] {11},
            new int[] {R.layout.loading_state});
        sIncludes.setIncludes(1, 
            new String[] {"register_payment_means"},
            new int[] {9},
            new int[] {com.calberio.android.eticketing.R.layout.register_payment_means});
        sIncludes.setIncludes(3, 
            new String[] {"line_billing_address"},
            new int[] {10},
            new int[] {R.layout.line_billing_address});
        // Views that have an id but no binding expression are mapped to slots 12 to 18, so that
        // mapBindings can still place them in the array handed to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calberio.android.eticketing.R.id.register_oneclick_text, 12);
        sViewsWithIds.put(com.calberio.android.eticketing.R.id.credit_card_layout, 13);
        sViewsWithIds.put(com.calberio.android.eticketing.R.id.credit_card_barrier, 14);
        sViewsWithIds.put(com.calberio.android.eticketing.R.id.total_price_label, 15);
        sViewsWithIds.put(com.calberio.android.eticketing.R.id.separator_products_list, 16);
        sViewsWithIds.put(com.calberio.android.eticketing.R.id.accept_conditions_text, 17);
        sViewsWithIds.put(com.calberio.android.eticketing.R.id.register_data_info_text, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.calberio.android.eticketing.databinding.LoadingStateBinding mboundView01;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener acceptConditionsCheckboxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the checkbox's checked state changes and copies isChecked into
        // viewModel.acceptConditions. Nothing is written when the view model or its
        // acceptConditions is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.acceptConditions.get()
            //         is viewModel.acceptConditions.set((boolean) callbackArg_0)
            boolean callbackArg_0 = acceptConditionsCheckbox.isChecked();
            // localize variables for thread safety
            // viewModel
            com.calberio.android.eticketing.ui.resumes.ResumePaymentViewModel viewModel = mViewModel;
            // viewModel.acceptConditions != null
            boolean viewModelAcceptConditionsJavaLangObjectNull = false;
            // viewModel.acceptConditions
            androidx.databinding.ObservableBoolean viewModelAcceptConditions = null;



            // The same flag is reused for both null checks: first for the view model, then for its
            // acceptConditions field.
            viewModelAcceptConditionsJavaLangObjectNull = (viewModel) != (null);
            if (viewModelAcceptConditionsJavaLangObjectNull) {


                viewModelAcceptConditions = viewModel.getAcceptConditions();

                viewModelAcceptConditionsJavaLangObjectNull = (viewModelAcceptConditions) != (null);
                if (viewModelAcceptConditionsJavaLangObjectNull) {




                    // Setting the ObservableBoolean fires local field 5, which sets bit 0x20 and
                    // schedules a rebind that writes the value back to the checkbox.
                    // CompoundButtonBindingAdapter.setChecked changes the view only when the value
                    // differs, which stops the loop.
                    viewModelAcceptConditions.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // Stale State Flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view tree and fills a 19-slot array, using the include and id
     * tables above.
     */
    public ResumeBuyTicketsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ResumeBuyTicketsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable local fields, slots 0 to 5 in onFieldChange. Each bindings
        // index matches a slot filled by mapBindings.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.calberio.android.eticketing.databinding.LineBillingAddressBinding) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.calberio.android.eticketing.databinding.RegisterPaymentMeansBinding) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        // Clears the layout tags that mapBindings used to find this view.
        this.acceptConditionsCheckbox.setTag(null);
        // Links the included binding to this one, so that its rebind requests are scheduled
        // through this binding.
        setContainedBinding(this.billingAddress);
        this.btnBottomScan.setTag(null);
        this.buyWarning.setTag(null);
        this.creditCardsList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.calberio.android.eticketing.databinding.LoadingStateBinding) bindings[11];
        setContainedBinding(this.mboundView01);
        this.noCreditCardLayout.setTag(null);
        this.productsList.setTag(null);
        setContainedBinding(this.registerCardContainer);
        this.resumeProductsListContainer.setTag(null);
        this.totalPriceText.setTag(null);
        // Stores this binding on the root view, so that DataBindingUtil.getBinding(root) can find
        // it.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because bit 0x400 on its own selects every branch.
                // Each mask tested in executeBindings (0x635, 0x601, 0x604, 0x610, 0x620, 0x500,
                // 0x440, 0x480) contains 0x400.
                mDirtyFlags = 0x400L;
        }
        // The children hold part of this screen's views, so a full invalidation covers them too.
        // requestRebind then schedules executeBindings.
        registerCardContainer.invalidateAll();
        billingAddress.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (registerCardContainer.hasPendingBindings()) {
            return true;
        }
        if (billingAddress.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.listSeparator == variableId) {
            setListSeparator((com.calberio.android.mticket.commons.ui.DividerItemDecoration) variable);
        }
        else if (BR.resumeProductAdapter == variableId) {
            setResumeProductAdapter((com.calberio.android.eticketing.ui.resumes.ResumeProductsListAdapter) variable);
        }
        else if (BR.creditCardAdapter == variableId) {
            setCreditCardAdapter((com.calberio.android.eticketing.ui.resumes.CreditCardListAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.calberio.android.eticketing.ui.resumes.ResumePaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value, ORs in its own bit (0x40 separator, 0x80 product adapter,
     * 0x100 card adapter, 0x200 view model), notifies observers of this binding and schedules a
     * rebind.
     */
    public void setListSeparator(@Nullable com.calberio.android.mticket.commons.ui.DividerItemDecoration ListSeparator) {
        this.mListSeparator = ListSeparator;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.listSeparator);
        super.requestRebind();
    }
    public void setResumeProductAdapter(@Nullable com.calberio.android.eticketing.ui.resumes.ResumeProductsListAdapter ResumeProductAdapter) {
        this.mResumeProductAdapter = ResumeProductAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.resumeProductAdapter);
        super.requestRebind();
    }
    public void setCreditCardAdapter(@Nullable com.calberio.android.eticketing.ui.resumes.CreditCardListAdapter CreditCardAdapter) {
        this.mCreditCardAdapter = CreditCardAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.creditCardAdapter);
        super.requestRebind();
    }
    /**
     * Bit 0x200 is part of all four view-model masks, so a new view model causes loading,
     * totalPriceValue, isFormValid and acceptConditions to be re-read. Their observers move to the
     * new instance.
     */
    public void setViewModel(@Nullable com.calberio.android.eticketing.ui.resumes.ResumePaymentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData fields registered through updateLiveDataRegistration are observed only once a
        // lifecycle owner is set. The same owner is passed to the three children.
        super.setLifecycleOwner(lifecycleOwner);
        registerCardContainer.setLifecycleOwner(lifecycleOwner);
        billingAddress.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeBillingAddress((com.calberio.android.eticketing.databinding.LineBillingAddressBinding) object, fieldId);
            case 2 :
                return onChangeViewModelTotalPriceValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeRegisterCardContainer((com.calberio.android.eticketing.databinding.RegisterPaymentMeansBinding) object, fieldId);
            case 4 :
                return onChangeViewModelIsFormValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelAcceptConditions((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Every change handler marks its bit only for BR._all, which is a whole-object change. A
     * change to a single named property returns false and causes no rebind.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBillingAddress(com.calberio.android.eticketing.databinding.LineBillingAddressBinding BillingAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalPriceValue(androidx.databinding.ObservableField<java.lang.String> ViewModelTotalPriceValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterCardContainer(com.calberio.android.eticketing.databinding.RegisterPaymentMeansBinding RegisterCardContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFormValid(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsFormValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAcceptConditions(androidx.databinding.ObservableBoolean ViewModelAcceptConditions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
        com.calberio.android.mticket.commons.ui.DividerItemDecoration listSeparator = mListSeparator;
        com.calberio.android.eticketing.ui.resumes.ResumeProductsListAdapter resumeProductAdapter = mResumeProductAdapter;
        com.calberio.android.eticketing.ui.resumes.CreditCardListAdapter creditCardAdapter = mCreditCardAdapter;
        com.calberio.android.eticketing.ui.resumes.ResumePaymentViewModel viewModel = mViewModel;
        java.lang.String viewModelTotalPriceValueGet = null;
        boolean viewModelAcceptConditionsGet = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsFormValid = null;
        java.lang.Boolean viewModelIsFormValidGetValue = null;
        androidx.databinding.ObservableBoolean viewModelAcceptConditions = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalPriceValue = null;
        boolean viewModelIsFormValidGetValueBoxLangBooleanFalse = false;
        java.lang.Boolean viewModelLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;

        // 0x635 is the union of the four view-model groups. For example, a call to
        // setListSeparator alone (0x40) skips every view-model read.
        if ((dirtyFlags & 0x635L) != 0) {


                // 0x601 means that the loading LiveData changed, the view model changed, or a full
                // rebind was requested.
                if ((dirtyFlags & 0x601L) != 0) {
                        // read viewModel.loading
                        viewModelLoading = null;
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Moves slot 0's observer to the current LiveData, or drops it when the value
                    // is null, so that later emissions set bit 0x1.
                    updateLiveDataRegistration(0, viewModelLoading);
                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }
                }
                if ((dirtyFlags & 0x604L) != 0) {
                        // read viewModel.totalPriceValue
                        viewModelTotalPriceValue = null;
                    if (viewModel != null) {
                        // read viewModel.totalPriceValue
                        viewModelTotalPriceValue = viewModel.getTotalPriceValue();
                    }
                    // Same re-registration for slot 2: a change to the ObservableField sets bit
                    // 0x4.
                    updateRegistration(2, viewModelTotalPriceValue);
                    if (viewModelTotalPriceValue != null) {
                        // read viewModel.totalPriceValue.get()
                        viewModelTotalPriceValueGet = viewModelTotalPriceValue.get();
                    }
                }
                if ((dirtyFlags & 0x610L) != 0) {
                        // read viewModel.isFormValid
                        viewModelIsFormValid = null;
                    if (viewModel != null) {
                        // read viewModel.isFormValid
                        viewModelIsFormValid = viewModel.isFormValid();
                    }
                    updateLiveDataRegistration(4, viewModelIsFormValid);
                    // If isFormValid is missing or holds no value, the Boolean stays null and
                    // safeUnbox turns it into false, so the scan button stays disabled.
                    if (viewModelIsFormValid != null) {
                        // read viewModel.isFormValid.getValue()
                        viewModelIsFormValidGetValue = viewModelIsFormValid.getValue();
                    }
                    // read safeUnbox(viewModel.isFormValid.getValue())
                    viewModelIsFormValidGetValueBoxLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFormValidGetValue);
                }
                if ((dirtyFlags & 0x620L) != 0) {
                        // read viewModel.acceptConditions
                        viewModelAcceptConditions = null;
                    if (viewModel != null) {
                        // read viewModel.acceptConditions
                        viewModelAcceptConditions = viewModel.getAcceptConditions();
                    }
                    // Slot 5 re-registration is what delivers the inverse listener's writes back
                    // as bit 0x20.
                    updateRegistration(5, viewModelAcceptConditions);
                    if (viewModelAcceptConditions != null) {
                        // read viewModel.acceptConditions.get()
                        viewModelAcceptConditionsGet = viewModelAcceptConditions.get();
                    }
                }
        }
        // When the view model or acceptConditions is null, the checkbox is set to unchecked.
        if ((dirtyFlags & 0x620L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.acceptConditionsCheckbox, viewModelAcceptConditionsGet);
        }
        // Runs only on a full rebind. The inverse listener is attached here, and the visibility of
        // the billing address and the buy warning comes from boolean resources rather than from
        // the view model.
        if ((dirtyFlags & 0x400L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.acceptConditionsCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, acceptConditionsCheckboxandroidCheckedAttrChanged);
            com.calberio.sdk.adapters.BindingAdapters.showHide(this.billingAddress.getRoot(), getRoot().getResources().getBoolean(R.bool.eticketing_has_billing_address));
            com.calberio.sdk.adapters.BindingAdapters.showHide(this.buyWarning, this.buyWarning.getResources().getBoolean(R.bool.eticketing_should_warn_buy));
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // The button is enabled only while isFormValid holds true.
            this.btnBottomScan.setEnabled(viewModelIsFormValidGetValueBoxLangBooleanFalse);
        }
        // 0x500 is the card-adapter bit or a full rebind. 0x440 and 0x480 below follow the same
        // pattern for the separator and the product adapter.
        if ((dirtyFlags & 0x500L) != 0) {
            this.creditCardsList.setAdapter(creditCardAdapter);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            com.calberio.android.eticketing.binding.BindingAdapters.addItemDecoration(this.creditCardsList, listSeparator);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // Passes the boxed value unchanged, so the loading binding can receive null.
            this.mboundView01.setIsLoading(viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.productsList.setAdapter(resumeProductAdapter);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // The text becomes null when the view model or its totalPriceValue field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPriceText, viewModelTotalPriceValueGet);
        }
        // The children are flushed last, so their own pending changes land in the same frame as
        // this screen's.
        executeBindingsOn(registerCardContainer);
        executeBindingsOn(billingAddress);
        executeBindingsOn(mboundView01);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): billingAddress
        flag 2 (0x4L): viewModel.totalPriceValue
        flag 3 (0x8L): registerCardContainer
        flag 4 (0x10L): viewModel.isFormValid
        flag 5 (0x20L): viewModel.acceptConditions
        flag 6 (0x40L): listSeparator
        flag 7 (0x80L): resumeProductAdapter
        flag 8 (0x100L): creditCardAdapter
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
