/*
 * Base binding for a ticket card in the home bottom sheet, exposing the card container, its label
 * and the bound HomeTicket in mData. The subclass implements setData to store the ticket and
 * refresh the label, and getData returns it. The static inflate and bind factories either build
 * the card from R.layout.home_bottom_sheet_item_ticket or wrap a view inflated from it. The short
 * overloads pass the default component to the deprecated ones.
 */
package com.calberio.android.eticketing.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calberio.android.eticketing.data.home.HomeTicket;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.calberio.android.eticketing.R;
/**
 * Base binding for a ticket card of the app home; data is the home ticket.
 */
public abstract class HomeBottomSheetItemTicketBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView itemContainer;

    @NonNull
    public final MaterialTextView label;

    @Bindable
    protected HomeTicket mData;

    protected HomeBottomSheetItemTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialCardView itemContainer,
        MaterialTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemContainer = itemContainer;
        this.label = label;
    }

    public abstract void setData(@Nullable HomeTicket data);

    @Nullable
    public HomeTicket getData() {
        return mData;
    }

    @NonNull
    public static HomeBottomSheetItemTicketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeBottomSheetItemTicketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HomeBottomSheetItemTicketBinding>inflateInternal(inflater, R.layout.home_bottom_sheet_item_ticket, root, attachToRoot, component);
    }

    @NonNull
    public static HomeBottomSheetItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeBottomSheetItemTicketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Built without a parent, so the card gets no layout parameters until it is added to one.
        return ViewDataBinding.<HomeBottomSheetItemTicketBinding>inflateInternal(inflater, R.layout.home_bottom_sheet_item_ticket, null, false, component);
    }

    public static HomeBottomSheetItemTicketBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomeBottomSheetItemTicketBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class, and the cast narrows the result to this type.
        return (HomeBottomSheetItemTicketBinding)bind(component, view, R.layout.home_bottom_sheet_item_ticket);
    }
}
