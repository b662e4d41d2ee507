/*
 * Keeps a valid-ticket row in step with its PortfolioItem and click callback, refreshing only the
 * views whose inputs changed. Setters and observable listeners OR bits into mDirtyFlags and
 * request a rebind. executeBindings then takes and clears that mask under the lock, derives button
 * states, texts and visibilities, and applies them in grouped blocks. Four observables of the item
 * (ongoing, on-this-support, validation quantity, selected) are registered as local fields 0 to 3,
 * so their changes come back through onFieldChange. OnClickListenerImpl forwards clicks on one
 * button to the current callback.
 */
package com.calberio.android.eticketing.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.calberio.android.eticketing.BR;
import com.calberio.android.eticketing.R;
import com.calberio.android.eticketing.data.porfolio.PortfolioItem;
import com.calberio.sdk.adapters.BindingAdapters;
import com.calberio.sdk.tools.ButtonCallback;

public class ValidTicketItemBindingImpl extends ValidTicketItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives imageView slot 17 of the 18-slot bindings array, so mapBindings finds that view by its
     * id rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 17);
    }

    /**
     * Bound views without public fields; each one is read from the bindings slot whose number its
     * name carries.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final AppCompatImageView mboundView2;
    @NonNull
    private final AppCompatImageView mboundView3;
    @NonNull
    private final android.widget.Button mboundView8;
    @NonNull
    private final ConstraintLayout mboundView9;
    /**
     * Created on the first pass that has a callback and reused afterwards; only the callback
     * inside it is swapped.
     */
    private OnClickListenerImpl mTicketSelectCallbackOnClickAndroidViewViewOnClickListener;
    /**
     * Pending-work mask: 0x1 ongoing, 0x2 on-this-support, 0x4 validation quantity, 0x8 selected,
     * 0x10 contract, 0x20 callback, 0x40 everything. It starts non-zero, and the constructor's
     * invalidateAll replaces it with 0x40. Higher bits are set and tested only within one
     * executeBindings pass.
     */
    private long mDirtyFlags = -1L;

    public ValidTicketItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, covering indices 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ValidTicketItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields match the four contract observables; each public view comes from a
        // fixed slot, for example ticketSelection from 6 and imageView from 17.
        super(bindingComponent, root, 4
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[5]
                , (FrameLayout) bindings[17]
                , (android.widget.Button) bindings[11]
                , (MaterialTextView) bindings[10]
                , (android.widget.Button) bindings[13]
                , (MaterialTextView) bindings[12]
                , (MaterialTextView) bindings[16]
                , (MaterialTextView) bindings[15]
                , (MaterialTextView) bindings[14]
                , (MaterialTextView) bindings[7]
                , (MaterialTextView) bindings[6]
        );
        // Once every view has been mapped, the tags the layout used to mark bound views are
        // cleared.
        this.check.setTag(null);
        this.hourglass.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.minusButton.setTag(null);
        this.nbPassengers.setTag(null);
        this.plusButton.setTag(null);
        this.quantity.setTag(null);
        this.ticketCaption.setTag(null);
        this.ticketInfo.setTag(null);
        this.ticketName.setTag(null);
        this.ticketOngoing.setTag(null);
        this.ticketSelection.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can return
        // it.
        setRootTag(root);
        // Sets the mask to 0x40 and schedules the first pass, so every view is bound once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: every group mask in executeBindings contains 0x40, so
            // this bit alone forces a full pass.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for an unknown id, so a caller setting variables generically learns that
        // this layout does not declare that variable.
        if (BR.contract == variableId) {
            setContract((PortfolioItem) variable);
        } else if (BR.ticketSelectCallback == variableId) {
            setTicketSelectCallback((ButtonCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContract(@Nullable PortfolioItem contract) {
        // The field is written before the flag is raised, so the next pass reads the new item. Bit
        // 0x10 reruns every contract-driven group and re-registers the item's observables.
        this.mContract = contract;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.contract);
        super.requestRebind();
    }

    @Override
    public void setTicketSelectCallback(@Nullable ButtonCallback ticketSelectCallback) {
        this.mTicketSelectCallback = ticketSelectCallback;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.ticketSelectCallback);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; returning true
        // tells the framework a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeContractOngoing((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeContractOnThisSupport((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeContractValidationQuantity((ObservableInt) object, fieldId);
            case 3:
                return onChangeContractSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContractOngoing(ObservableBoolean contractOngoing, int fieldId) {
        // Only BR._all is acted on; ObservableBoolean and ObservableInt report their own changes
        // with that id, and any other id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContractOnThisSupport(ObservableBoolean contractOnThisSupport, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 reruns only the quantity group: quantity text, and the enablement and alpha of both
     * buttons.
     */
    private boolean onChangeContractValidationQuantity(ObservableInt contractValidationQuantity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 feeds the check mark, the selection label, the icon in mboundView2 and the
     * multi-validation panel.
     */
    private boolean onChangeContractSelected(ObservableBoolean contractSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the mask under the lock means a change arriving mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so one pass works on a single consistent pair
        // even if a setter runs meanwhile.
        PortfolioItem contract = mContract;
        ButtonCallback ticketSelectCallback = mTicketSelectCallback;
        int contractRemainingTicketsInt = 0;
        ObservableInt contractValidationQuantity = null;
        boolean contractRemainingTicketsIntGt1 = false;
        boolean contractRemainingTicketsIntGt0 = false;
        Spanned ticketInfoAvailableTicketsHtml = null;
        int contractValidationQuantityIntegerSafeUnbox = 0;
        boolean minusButtonEnabled = false;
        boolean plusButtonEnabled = false;
        float minusButtonAlpha = 0.0f;
        float plusButtonAlpha = 0.0f;
        String quantityAndroidTextString = null;
        String contractImgUrl = null;
        String contractCaption = null;
        boolean contractCanBeConsumed = false;
        String contractName = null;
        boolean contractCannotBeConsumed = false;
        int ticketCaptionVisibility = 0;
        boolean contractMultiValidationEnabled = false;
        ObservableBoolean contractSelected = null;
        boolean contractSelectedGet = false;
        OnClickListenerImpl ticketSelectCallbackOnClickListener = null;
        ObservableBoolean contractOngoing = null;
        boolean contractOngoingGet = false;
        boolean contractNotOngoing = false;
        boolean checkVisible = false;
        boolean contractSelectedOrOngoing = false;
        ObservableBoolean contractOnThisSupport = null;
        boolean contractOnThisSupportGet = false;
        boolean contractNotOnThisSupport = false;
        boolean ticketSelectionVisible = false;
        boolean mboundView2Visible = false;
        boolean contractSelectedAndMultiValidation = false;
        boolean contractHasRemainingTickets;
        boolean mboundView9Visible = false;
        // 0x5f is every source bit except the callback's, so a change to the callback alone skips
        // all contract work.
        if ((dirtyFlags & 0x5fL) != 0) {
            if ((dirtyFlags & 0x54L) != 0) {
                if (contract != null) {
                    contractRemainingTicketsInt = contract.getRemainingTickets();
                    contractValidationQuantity = contract.getValidationQuantity();
                }
                // Called even with null, so a previous item's quantity observable is unhooked and
                // the new one is watched in slot 2.
                updateRegistration(2, contractValidationQuantity);

                // Remaining-ticket values depend only on the item, not on the quantity, so a
                // quantity change alone skips them.
                if ((dirtyFlags & 0x50L) != 0) {
                    contractRemainingTicketsIntGt1 = contractRemainingTicketsInt > 1;
                    contractRemainingTicketsIntGt0 = contractRemainingTicketsInt > 0;

                    // The remaining count both picks the plural form and fills its format
                    // argument; for example, 3 selects the entry for 3 with 3 inserted. The
                    // resulting string is parsed as HTML.
                    String availableTickets = ticketInfo.getResources().getQuantityString(R.plurals.mTicket_available_tickets_cell_availablevalue, contractRemainingTicketsInt, contractRemainingTicketsInt);

                    ticketInfoAvailableTicketsHtml = Html.fromHtml(availableTickets);
                }
                // With no item, quantity and remaining count both stay 0, so both buttons end up
                // disabled.
                if (contractValidationQuantity != null) {
                    contractValidationQuantityIntegerSafeUnbox = contractValidationQuantity.get();
                }
                // Example with 3 tickets remaining: quantity 1 disables minus and enables plus;
                // quantity 3 enables minus and disables plus.
                minusButtonEnabled = contractValidationQuantityIntegerSafeUnbox > 1;
                plusButtonEnabled = contractValidationQuantityIntegerSafeUnbox < contractRemainingTicketsInt;

                quantityAndroidTextString = "" + contractValidationQuantityIntegerSafeUnbox;
                if ((dirtyFlags & 0x54L) != 0) {
                    dirtyFlags |= minusButtonEnabled
                            ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x54L) != 0) {
                    dirtyFlags |= plusButtonEnabled
                            ? 0x40000L : 0x20000L;
                }

                // A disabled button is dimmed to half opacity.
                minusButtonAlpha = minusButtonEnabled ? 1.0f : 0.5f;
                plusButtonAlpha = plusButtonEnabled ? 1.0f : 0.5f;
            }
            if ((dirtyFlags & 0x50L) != 0) {
                if (contract != null) {
                    contractImgUrl = contract.getImgUrl();
                    contractCaption = contract.getCaption();
                    contractCanBeConsumed = contract.getCanBeConsumed();
                    contractName = contract.getName();
                }
                // A null caption hides the caption view but keeps its space, because the code uses
                // INVISIBLE rather than GONE.
                boolean contractCaptionNotNull = contractCaption != null;
                contractCannotBeConsumed = !contractCanBeConsumed;

                if ((dirtyFlags & 0x50L) != 0) {
                    dirtyFlags |= contractCaptionNotNull
                            ? 0x1000L : 0x800L;
                }

                ticketCaptionVisibility = contractCaptionNotNull ? View.VISIBLE : View.INVISIBLE;
            }
            // 0x58 covers a full pass, a new contract or a selection change; the multi-validation
            // flag decides the panel and the selection label.
            if ((dirtyFlags & 0x58L) != 0) {
                if (contract != null) {
                    contractMultiValidationEnabled = contract.getMultiValidationEnabled();
                }
                if ((dirtyFlags & 0x58L) != 0) {
                    if (contractMultiValidationEnabled) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
            // 0x5b adds the ongoing and on-this-support bits, because the icon rule that uses the
            // selected value also uses those two.
            if ((dirtyFlags & 0x5bL) != 0) {
                if (contract != null) {
                    contractSelected = contract.getSelected();
                }
                updateRegistration(3, contractSelected);

                if (contractSelected != null) {
                    contractSelectedGet = contractSelected.get();
                }
                if ((dirtyFlags & 0x59L) != 0) {
                    if (contractSelectedGet) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                if ((dirtyFlags & 0x5bL) != 0) {
                    dirtyFlags |= contractSelectedGet
                            ? 0x400000L : 0x200000L;
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // With a null callback the listener stays null, so the button is left with no click
            // handler.
            if (ticketSelectCallback != null) {
                if (mTicketSelectCallbackOnClickAndroidViewViewOnClickListener == null) {
                    mTicketSelectCallbackOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns null for a null callback; otherwise it returns the shared
                // listener.
                ticketSelectCallbackOnClickListener = mTicketSelectCallbackOnClickAndroidViewViewOnClickListener.setValue(ticketSelectCallback);
            }
        }

        // the ongoing state is only needed when the contract is selected (0x100) or not selected (0x200000)
        if ((dirtyFlags & 0x200100L) != 0) {
            if (contract != null) {
                contractOngoing = contract.getOngoing();
            }
            updateRegistration(0, contractOngoing);

            if (contractOngoing != null) {
                contractOngoingGet = contractOngoing.get();
            }

            // Negated only in the selected case, because the check mark is the only consumer of
            // not-ongoing.
            if ((dirtyFlags & 0x100L) != 0) {
                contractNotOngoing = !contractOngoingGet;
            }
        }
        if ((dirtyFlags & 0x59L) != 0) {
            // The check mark shows only when the item is selected and not ongoing; selected but
            // ongoing hides it.
            checkVisible = contractSelectedGet ? contractNotOngoing : false;

            if ((dirtyFlags & 0x59L) != 0) {
                if (checkVisible) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        }

        if ((dirtyFlags & 0x5bL) != 0) {
            // True when the item is selected or ongoing; when false, bit 0x8000 asks for the
            // on-this-support value below.
            contractSelectedOrOngoing = contractSelectedGet ? true : contractOngoingGet;

            if ((dirtyFlags & 0x5bL) != 0) {
                if (contractSelectedOrOngoing) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }

        // Read only when the item is neither selected nor ongoing, since only then does the icon's
        // visibility depend on it; it is registered in slot 1.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (contract != null) {
                contractOnThisSupport = contract.getOnThisSupport();
            }
            updateRegistration(1, contractOnThisSupport);

            if (contractOnThisSupport != null) {
                contractOnThisSupportGet = contractOnThisSupport.get();
            }
            contractNotOnThisSupport = !contractOnThisSupportGet;
        }

        // Bit 0x100000 means the check mark is visible. Only then can the selection label show,
        // and only for items without multi-validation.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (contract != null) {
                contractMultiValidationEnabled = contract.getMultiValidationEnabled();
            }
            if ((dirtyFlags & 0x58L) != 0) {
                if (contractMultiValidationEnabled) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            ticketSelectionVisible = !contractMultiValidationEnabled;
        }

        if ((dirtyFlags & 0x5bL) != 0) {
            // The icon shows when the item is selected, ongoing or not on this support; an idle
            // item on this support keeps it hidden.
            mboundView2Visible = contractSelectedOrOngoing ? true : contractNotOnThisSupport;
        }
        // Without the check mark, the selection label is hidden whatever value was computed above.
        if ((dirtyFlags & 0x59L) == 0 || !checkVisible) {
            ticketSelectionVisible = false;
        }

        if ((dirtyFlags & 0x58L) != 0) {
            // The multi-validation panel requires both multi-validation and selection.
            contractSelectedAndMultiValidation = contractMultiValidationEnabled ? contractSelectedGet : false;

            if ((dirtyFlags & 0x58L) != 0) {
                if (contractSelectedAndMultiValidation) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        }

        // When the panel may show, the remaining count is read fresh from the item, so it holds
        // even on passes where the 0x50 block did not run. Otherwise the value from that block is
        // used.
        if ((dirtyFlags & 0x1000000L) != 0) {
            contractHasRemainingTickets = (contract != null ? contract.getRemainingTickets() : contractRemainingTicketsInt) > 0;
        } else {
            contractHasRemainingTickets = contractRemainingTicketsIntGt0;
        }

        if ((dirtyFlags & 0x58L) != 0) {
            // Example: selected, multi-validation on and 2 tickets left shows the panel; 0 left
            // hides it.
            mboundView9Visible = contractSelectedAndMultiValidation ? contractHasRemainingTickets : false;
        }

        // Each apply block tests the same mask as the values it uses, so a view is touched only
        // when one of its inputs may have changed.
        if ((dirtyFlags & 0x59L) != 0) {
            BindingAdapters.showHide(this.check, checkVisible);
            BindingAdapters.showHide(this.ticketSelection, ticketSelectionVisible);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // These app adapters take the whole item and derive the lock icon, the button's
            // enablement and the locked message from it.
            com.calberio.android.eticketing.binding.BindingAdapters.displayLock(this.hourglass, contract);
            com.calberio.android.eticketing.binding.BindingAdapters.setImageDrawable(this.mboundView1, contractImgUrl, mboundView1.getResources().getDimension(R.dimen.ticket_image_corner_radius));
            BindingAdapters.showHide(this.mboundView3, contractCannotBeConsumed);
            com.calberio.android.eticketing.binding.BindingAdapters.enableContract(this.mboundView8, contract);
            // Both buttons appear only when more than one ticket remains; with 1 left there is no
            // quantity to change.
            BindingAdapters.showHide(this.minusButton, contractRemainingTicketsIntGt1);
            BindingAdapters.showHide(this.plusButton, contractRemainingTicketsIntGt1);
            this.ticketCaption.setVisibility(ticketCaptionVisibility);
            TextViewBindingAdapter.setText(this.ticketCaption, contractCaption);
            TextViewBindingAdapter.setText(this.ticketInfo, ticketInfoAvailableTicketsHtml);
            // ticketInfo is hidden when no tickets remain.
            BindingAdapters.showHide(this.ticketInfo, contractHasRemainingTickets);
            TextViewBindingAdapter.setText(this.ticketName, contractName);
            com.calberio.android.eticketing.binding.BindingAdapters.displayLockedMessage(this.ticketOngoing, contract);
        }
        if ((dirtyFlags & 0x5bL) != 0) {
            BindingAdapters.showHide(this.mboundView2, mboundView2Visible);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.mboundView8.setOnClickListener(ticketSelectCallbackOnClickListener);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            BindingAdapters.showHide(this.mboundView9, mboundView9Visible);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // setAlpha exists only from API 11, so older builds get enablement without dimming.
            if (getBuildSdkInt() >= 11) {
                this.minusButton.setAlpha(minusButtonAlpha);
                this.plusButton.setAlpha(plusButtonAlpha);
            }
            this.minusButton.setEnabled(minusButtonEnabled);
            this.plusButton.setEnabled(plusButtonEnabled);
            TextViewBindingAdapter.setText(this.quantity, quantityAndroidTextString);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // This text depends on no variable, so it is set only on a full invalidation.
            com.calberio.android.eticketing.binding.BindingAdapters.setText(this.nbPassengers, nbPassengers.getResources().getString(R.string.mTicket_selected_for_validation_number_of_tickets));
        }
    }

    /**
     * Reused across passes; setValue swaps the callback and returns null for a null one, so the
     * button's listener is removed.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ButtonCallback value;

        public OnClickListenerImpl setValue(ButtonCallback value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view to the current callback; the binding installs this listener
            // only when a non-null callback was set.
            value.onClick(arg0);
        }
    }
}
