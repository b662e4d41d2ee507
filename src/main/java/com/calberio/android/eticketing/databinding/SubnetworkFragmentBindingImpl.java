/*
 * Implements the sub-network screen binding, keeping the list's item decoration in step with the
 * listSeparator variable. Both setters store their value in the superclass field, set their bit in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the flags under the lock and
 * passes the separator to BindingAdapters.addItemDecoration for ticketsList. The view model is
 * stored and its bit is recorded, but no view here reads from it.
 */
package com.calberio.android.eticketing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calberio.android.eticketing.BR;
import com.calberio.android.eticketing.R;

/**
 * Binds the list separator onto the list. Bit 0 is viewModel, bit 1 listSeparator, bit 2 a full rebind.
 */
public class SubnetworkFragmentBindingImpl extends SubnetworkFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set so that nothing is skipped before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SubnetworkFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The casts below take the SwipeRefreshLayout root from index 0 and the RecyclerView from
        // index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SubnetworkFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // The root is the pull-to-refresh layout itself, so this class keeps no separate root view
        // field.
        this.pullRefresh.setTag(null);
        this.ticketsList.setTag(null);
        setRootTag(root);
        // Queues an initial pass, so addItemDecoration runs even if listSeparator is never set; in
        // that case it receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 is the full-rebind bit, and it falls inside the 0x6 mask.
                mDirtyFlags = 0x4L;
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
        // viewModel is checked first and then listSeparator; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.calberio.android.eticketing.ui.subnetwork.SubNetworkViewModel) variable);
        }
        else if (BR.listSeparator == variableId) {
            setListSeparator((com.calberio.android.mticket.commons.ui.DividerItemDecoration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.calberio.android.eticketing.ui.subnetwork.SubNetworkViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 lies outside the 0x6 mask, so a change to the view model alone makes
            // executeBindings do nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setListSeparator(@Nullable com.calberio.android.mticket.commons.ui.DividerItemDecoration ListSeparator) {
        this.mListSeparator = ListSeparator;
        synchronized(this) {
            // Bit 1 lies inside 0x6, so the next pass applies the separator again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listSeparator);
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
        com.calberio.android.eticketing.ui.subnetwork.SubNetworkViewModel viewModel = mViewModel;
        com.calberio.android.mticket.commons.ui.DividerItemDecoration listSeparator = mListSeparator;
        // Example: after setListSeparator the flags are 0x2, and 0x2 & 0x6 = 0x2, so the
        // decoration is applied. After setViewModel alone the flags are 0x1, and 0x1 & 0x6 = 0, so
        // nothing is applied.
        if ((dirtyFlags & 0x6L) != 0) {
            // Every qualifying pass calls the adapter again with the current separator, even when
            // it is null or unchanged. How repeated or null decorations are handled is decided
            // inside BindingAdapters.
            com.calberio.android.eticketing.binding.BindingAdapters.addItemDecoration(this.ticketsList, listSeparator);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): listSeparator
        flag 2 (0x4L): null
    flag mapping end*/
}
