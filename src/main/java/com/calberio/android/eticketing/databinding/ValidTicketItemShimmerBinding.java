/*
 * Holds typed references to the views of the valid_ticket_item_shimmer layout: a card frame plus
 * plain Views named after the real row's name, caption and info. It also offers static factories
 * that inflate that layout or wrap a view already inflated from it. It declares no bindable
 * variables, so after inflating, the caller only places the root.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calberio.android.eticketing.R;

public abstract class ValidTicketItemShimmerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout cardView;
    /**
     * Typed as plain View, so no text methods are available on these three references.
     */
    @NonNull
    public final View ticketCaption;
    @NonNull
    public final View ticketInfo;
    @NonNull
    public final View ticketName;

    /**
     * Stores the view references as passed; _localFieldCount comes from the caller.
     */
    protected ValidTicketItemShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            FrameLayout cardView, View ticketCaption, View ticketInfo, View ticketName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.ticketCaption = ticketCaption;
        this.ticketInfo = ticketInfo;
        this.ticketName = ticketName;
    }

    /**
     * Inflates with no parent, using the default binding component.
     */
    public static ValidTicketItemShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ValidTicketItemShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ValidTicketItemShimmerBinding>inflateInternal(inflater, R.layout.valid_ticket_item_shimmer, null, false, component);
    }

    /**
     * Pass the future parent with attachToRoot false to get its layout params without adding the
     * view to it yet.
     */
    public static ValidTicketItemShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ValidTicketItemShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ValidTicketItemShimmerBinding>inflateInternal(inflater, R.layout.valid_ticket_item_shimmer, root, attachToRoot, component);
    }

    /**
     * The view must come from valid_ticket_item_shimmer, because that layout id is used to look up
     * the binding class.
     */
    public static ValidTicketItemShimmerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ValidTicketItemShimmerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ValidTicketItemShimmerBinding) bind(component, view, R.layout.valid_ticket_item_shimmer);
    }
}
