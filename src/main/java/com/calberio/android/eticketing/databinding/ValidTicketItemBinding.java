/*
 * Holds typed references to the views of the valid_ticket_item layout and the two variables that
 * layout reads: a PortfolioItem and a ButtonCallback. It also offers static factories that either
 * inflate the layout or wrap a view already inflated from it. ValidTicketItemBindingImpl
 * implements the two setters and turns variable changes into view updates. A caller gets an
 * instance from inflate or bind, then sets the contract and the callback.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calberio.android.eticketing.R;
import com.calberio.android.eticketing.data.porfolio.PortfolioItem;
import com.calberio.sdk.tools.ButtonCallback;

/**
 * Abstract so that view references, accessors and factories live here, while the rebind logic that
 * reacts to the setters lives in ValidTicketItemBindingImpl.
 */
public abstract class ValidTicketItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView check;
    @NonNull
    public final AppCompatImageView hourglass;
    @NonNull
    public final FrameLayout imageView;
    @NonNull
    public final Button minusButton;
    @NonNull
    public final MaterialTextView nbPassengers;
    @NonNull
    public final Button plusButton;
    @NonNull
    public final MaterialTextView quantity;
    @NonNull
    public final MaterialTextView ticketCaption;
    @NonNull
    public final MaterialTextView ticketInfo;
    @NonNull
    public final MaterialTextView ticketName;
    @NonNull
    public final MaterialTextView ticketOngoing;
    @NonNull
    public final MaterialTextView ticketSelection;
    /**
     * Bindable so layout expressions can read it; it is only written through
     * setTicketSelectCallback, whose override also marks the binding dirty.
     */
    @Bindable
    protected ButtonCallback mTicketSelectCallback;
    /**
     * Item shown by the row; read by every contract-driven view, and null until setContract runs.
     */
    @Bindable
    protected PortfolioItem mContract;

    /**
     * _localFieldCount is how many observable fields the binding can listen to
     * (ValidTicketItemBindingImpl passes 4); the view arguments are stored as passed.
     */
    protected ValidTicketItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppCompatImageView check, AppCompatImageView hourglass, FrameLayout imageView, Button minusButton,
                                     MaterialTextView nbPassengers, Button plusButton, MaterialTextView quantity,
                                     MaterialTextView ticketCaption, MaterialTextView ticketInfo, MaterialTextView ticketName,
                                     MaterialTextView ticketOngoing, MaterialTextView ticketSelection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.check = check;
        this.hourglass = hourglass;
        this.imageView = imageView;
        this.minusButton = minusButton;
        this.nbPassengers = nbPassengers;
        this.plusButton = plusButton;
        this.quantity = quantity;
        this.ticketCaption = ticketCaption;
        this.ticketInfo = ticketInfo;
        this.ticketName = ticketName;
        this.ticketOngoing = ticketOngoing;
        this.ticketSelection = ticketSelection;
    }

    /**
     * Inflates with no parent, so the root's layout params are not resolved against any container;
     * uses the default binding component.
     */
    public static ValidTicketItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ValidTicketItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ValidTicketItemBinding>inflateInternal(inflater, R.layout.valid_ticket_item, null, false, component);
    }

    /**
     * Pass the future parent with attachToRoot false to get its layout params without adding the
     * view to it yet.
     */
    public static ValidTicketItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ValidTicketItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ValidTicketItemBinding>inflateInternal(inflater, R.layout.valid_ticket_item, root, attachToRoot, component);
    }

    /**
     * The view must come from valid_ticket_item, because that layout id is used to look up the
     * binding class.
     */
    public static ValidTicketItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ValidTicketItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ValidTicketItemBinding) bind(component, view, R.layout.valid_ticket_item);
    }

    public abstract void setContract(@Nullable PortfolioItem contract);

    public abstract void setTicketSelectCallback(@Nullable ButtonCallback ticketSelectCallback);

    /**
     * Returns the last callback set, or null if none has been set yet.
     */
    @Nullable
    public ButtonCallback getTicketSelectCallback() {
        return mTicketSelectCallback;
    }

    @Nullable
    public PortfolioItem getContract() {
        return mContract;
    }
}
