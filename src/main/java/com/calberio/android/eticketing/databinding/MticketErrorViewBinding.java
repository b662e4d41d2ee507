/*
 * Gives typed entry points for the mticket_error_view layout. It exposes the message text and the
 * retry button, and holds the EticketMessage that the implementation reads to fill them. That
 * message supplies a text resource, a button label resource and an optional retry action. Every
 * inflate and bind overload ends in ViewDataBinding's internal inflate or bind with
 * mticket_error_view, and the short forms add DataBindingUtil's default component.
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
import com.calberio.android.eticketing.ui.common.EticketMessage;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.calberio.android.eticketing.R;
/**
 * Base binding for the error block of the screens; ticketError is the message shown, with its retry.
 */
public abstract class MticketErrorViewBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView errorMessage;

    @NonNull
    public final MaterialButton retryButton;

    /**
     * Null is accepted. The implementation then leaves both texts as they were and removes the
     * click listener.
     */
    @Bindable
    protected EticketMessage mTicketError;

    protected MticketErrorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialTextView errorMessage,
        MaterialButton retryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorMessage = errorMessage;
        this.retryButton = retryButton;
    }

    /**
     * The implementation stores the message, marks it dirty and schedules a rebind.
     */
    public abstract void setTicketError(@Nullable EticketMessage ticketError);

    @Nullable
    public EticketMessage getTicketError() {
        // Returns the stored message even if the views have not yet been rebound with it.
        return mTicketError;
    }

    @NonNull
    public static MticketErrorViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MticketErrorViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MticketErrorViewBinding>inflateInternal(inflater, R.layout.mticket_error_view, root, attachToRoot, component);
    }

    @NonNull
    public static MticketErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MticketErrorViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<MticketErrorViewBinding>inflateInternal(inflater, R.layout.mticket_error_view, null, false, component);
    }

    public static MticketErrorViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MticketErrorViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The mticket_error_view id selects the implementation class that is built for the view.
        return (MticketErrorViewBinding)bind(component, view, R.layout.mticket_error_view);
    }
}
