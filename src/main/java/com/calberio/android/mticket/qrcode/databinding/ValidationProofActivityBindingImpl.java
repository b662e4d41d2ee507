/*
 * Pushes ValidationProofViewModel state into the validation proof views. Pending work is recorded
 * in the five-bit mDirtyFlags mask described at the bottom of the class, set by invalidateAll,
 * setViewModel and the change callbacks for the contract LiveData, the working LiveData and the
 * contract's isExpired ObservableBoolean. executeBindings takes and clears the mask under the
 * lock, then reads only the sources whose bits are set. It re-registers observers on whatever
 * objects it finds and updates only the affected views. The contract's name, start and end dates
 * fill three text views, working switches between the progress bar and the QR image, and isExpired
 * drives the expired label.
 */
package com.calberio.android.mticket.qrcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calberio.android.mticket.qrcode.BR;
import com.calberio.android.mticket.qrcode.R;

public class ValidationProofActivityBindingImpl extends ValidationProofActivityBinding {

  /**
   * Null because this layout includes no other layouts.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots of the bindings array; views that only need lookup by id take slots 7
   * to 12, while slots 0 to 6 hold the views that are reset below.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 7);
    sViewsWithIds.put(R.id.qr_container, 8);
    sViewsWithIds.put(R.id.separator, 9);
    sViewsWithIds.put(R.id.qrcode_info_container, 10);
    sViewsWithIds.put(R.id.start_validation_label, 11);
    sViewsWithIds.put(R.id.end_validation_label, 12);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Slot 3 of the bindings array; has no public field and is toggled from the working state.
   */
  @NonNull
  private final androidx.core.widget.ContentLoadingProgressBar mboundView3;

  public ValidationProofActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the length of the bindings array, covering slots 0 to 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ValidationProofActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 local fields correspond to ids 0 (isExpired), 1 (working) and 2 (contract) used in
    // onFieldChange and executeBindings.
    super(bindingComponent, root, 3
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.view.View) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.Toolbar) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    // Slots 0 to 6 have their tags reset to null once stored.
    this.endValidation.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (androidx.core.widget.ContentLoadingProgressBar) bindings[3];
    this.mboundView3.setTag(null);
    this.productName.setTag(null);
    this.qrcode.setTag(null);
    this.startValidation.setTag(null);
    this.tvTicketExpired.setTag(null);
    // Associates the root view with this binding so later bind lookups on that view return it.
    setRootTag(root);
    // Schedules the first pass so the views reflect the view model before any change arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs bit 4 (0x10); since 0x10 is contained in every mask
        // executeBindings tests (0x1f, 0x1a, 0x1d, 0x1c), a full pass follows.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The field starts as all ones, so this reports true until the first executeBindings clears
      // it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns false for any id other than BR.viewModel, leaving the unrecognised value unset.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.calberio.android.mticket.qrcode.ui.ValidationProofViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.calberio.android.mticket.qrcode.ui.ValidationProofViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 3 (0x8) is part of 0x1a, 0x1d and 0x1c, so a new view model refreshes every view
      // group.
      mDirtyFlags |= 0x8L;
    }
    // Announces the @Bindable viewModel property before the rebind is requested.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
    // executeBindings; a true result tells the base class to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelContractIsExpired((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelWorking((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelContract((androidx.lifecycle.LiveData<com.calberio.android.mticket.qrcode.ui.QrCodeContract>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelContractIsExpired(androidx.databinding.ObservableBoolean ViewModelContractIsExpired, int fieldId) {
    // Only the whole-object change id marks the field dirty; any other fieldId returns false, so
    // no rebind follows.
    if (fieldId == BR._all) {
      synchronized(this) {
          // Bit 0 lies only in 0x1d, so an isExpired change reruns the expired label but not the
          // three texts, which need 0x1c.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelWorking(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelWorking, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // Bit 1 lies only in 0x1a, so a working change touches just the progress bar and QR
          // image.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelContract(androidx.lifecycle.LiveData<com.calberio.android.mticket.qrcode.ui.QrCodeContract> ViewModelContract, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // Bit 2 lies in both 0x1d and 0x1c, so a new contract value refreshes the texts and the
          // expired label.
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing under the lock means a change arriving during this pass sets fresh
      // bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelContractEndDate = null;
    boolean viewModelContractIsExpiredGet = false;
    java.lang.String viewModelContractName = null;
    com.calberio.android.mticket.qrcode.ui.ValidationProofViewModel viewModel = mViewModel;
    androidx.databinding.ObservableBoolean viewModelContractIsExpired = null;
    com.calberio.android.mticket.qrcode.ui.QrCodeContract viewModelContract = null;
    java.lang.String viewModelContractStartDate = null;
    androidx.lifecycle.LiveData<com.calberio.android.mticket.qrcode.ui.QrCodeContract> viewModelContract1 = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelWorking = null;
    java.lang.Boolean viewModelWorkingGetValue = null;
    java.lang.Boolean viewModelWorkingGetValueBoolValue0 = false;
    boolean viewModelWorkingGetValueBoolValueNot2 = false;

    // Skips all reads when none of the five bits is set.
    if ((dirtyFlags & 0x1fL) != 0) {


      if ((dirtyFlags & 0x1aL) != 0) {

          if (viewModel != null) {
            // read viewModel.working
            viewModelWorking = viewModel.getWorking();
          }
        // Moves the working observer to the current LiveData; when the view model is null this
        // passes null and drops the old registration.
        updateLiveDataRegistration(1, viewModelWorking);


        // A missing LiveData leaves the value null, which safeUnbox turns into false, so the
        // progress bar gets false and the QR image gets true.
        if (viewModelWorking != null) {
          // read viewModel.working.getValue()
          viewModelWorkingGetValue = viewModelWorking.getValue();
        }


        // read viewModel.working.getValue().booleanValue()
        viewModelWorkingGetValueBoolValue0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWorkingGetValue);
        // read !(viewModel.working.getValue().booleanValue())
        viewModelWorkingGetValueBoolValueNot2 = !viewModelWorkingGetValueBoolValue0;
      }
      if ((dirtyFlags & 0x1dL) != 0) {

          if (viewModel != null) {
            // read viewModel.contract
            viewModelContract1 = viewModel.getContract();
          }
        // Re-registers slot 2 on the current contract LiveData, or clears it when there is none.
        updateLiveDataRegistration(2, viewModelContract1);


        if (viewModelContract1 != null) {
          // read viewModel.contract.getValue()
          viewModelContract = viewModelContract1.getValue();
        }


        // When only bit 0 is dirty (mask 0x11 from an isExpired change plus bit 4), this is
        // skipped and the strings stay null, but the text block below is skipped too, so the views
        // keep their text.
        if ((dirtyFlags & 0x1cL) != 0) {



            if (viewModelContract != null) {
              // read viewModel.contract.getValue().getEndDate()
              viewModelContractEndDate = viewModelContract.getEndDate();
              // read viewModel.contract.getValue().getName()
              viewModelContractName = viewModelContract.getName();
              // read viewModel.contract.getValue().getStartDate()
              viewModelContractStartDate = viewModelContract.getStartDate();
            }
        }
        // The isExpired read happens on every 0x1d pass because replacing the contract can replace
        // the ObservableBoolean it returns.
        if (viewModelContract != null) {
          // read viewModel.contract.getValue().isExpired()
          viewModelContractIsExpired = viewModelContract.isExpired();
        }
        // Moves the slot 0 listener to the current contract's ObservableBoolean, or clears it when
        // no contract is present.
        updateRegistration(0, viewModelContractIsExpired);


        // Without a contract or flag the value stays false, which is passed to the expired label.
        if (viewModelContractIsExpired != null) {
          // read viewModel.contract.getValue().isExpired().get()
          viewModelContractIsExpiredGet = viewModelContractIsExpired.get();
        }
      }
    }
    // With no contract all three strings are null and are written to the text views as such.
    if ((dirtyFlags & 0x1cL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endValidation, viewModelContractEndDate);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, viewModelContractName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startValidation, viewModelContractStartDate);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // Both views receive the same value with opposite sense, so exactly one of them is passed
      // true.
      com.calberio.sdk.adapters.BindingAdapters.showHide(this.mboundView3, viewModelWorkingGetValueBoolValue0);
      com.calberio.sdk.adapters.BindingAdapters.showHide(this.qrcode, viewModelWorkingGetValueBoolValueNot2);
    }
    if ((dirtyFlags & 0x1dL) != 0) {

      // Runs on contract and isExpired changes alike, matching the mask that guarded its read.
      com.calberio.sdk.adapters.BindingAdapters.showHide(this.tvTicketExpired, viewModelContractIsExpiredGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.contract.isExpired
      flag 1 (0x2L): viewModel.working
      flag 2 (0x4L): viewModel.contract
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
