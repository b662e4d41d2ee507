/*
 * Holds the three views of the payment result layout and the view model that fills them, and
 * offers the factory methods that create this binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the payment_confirmation_fragment layout, using the default
 * component when the caller gives none. bind wraps a view that was already inflated from that
 * layout. Subclasses implement setViewModel and decide when the views are refreshed from
 * mViewModel.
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
import com.calberio.android.eticketing.ui.payments.PaymentConfirmationViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.calberio.android.eticketing.R;
/**
 * Base binding for the payment result screen; viewModel gives its title, text and button for the result.
 */
public abstract class PaymentConfirmationFragmentBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton confirmationButton;

    @NonNull
    public final MaterialTextView confirmationDescription;

    @NonNull
    public final MaterialTextView confirmationTitle;

    /**
     * Only a subclass writes this, through setViewModel, and getViewModel returns it unchanged,
     * which is null before the first set.
     */
    @Bindable
    protected PaymentConfirmationViewModel mViewModel;

    protected PaymentConfirmationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton confirmationButton,
        MaterialTextView confirmationDescription,
        MaterialTextView confirmationTitle) {
        // _localFieldCount is the number of observable fields the subclass tracks, and the
        // subclass has already located the three views passed in.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmationButton = confirmationButton;
        this.confirmationDescription = confirmationDescription;
        this.confirmationTitle = confirmationTitle;
    }

    public abstract void setViewModel(@Nullable PaymentConfirmationViewModel viewModel);

    @Nullable
    public PaymentConfirmationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PaymentConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. root supplies layout params, and the view is added
        // to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PaymentConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PaymentConfirmationFragmentBinding>inflateInternal(inflater, R.layout.payment_confirmation_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static PaymentConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PaymentConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent the view is created detached and gets no layout params from a container.
        return ViewDataBinding.<PaymentConfirmationFragmentBinding>inflateInternal(inflater, R.layout.payment_confirmation_fragment, null, false, component);
    }

    public static PaymentConfirmationFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PaymentConfirmationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed so that the lookup matches the view to
        // payment_confirmation_fragment before the result is cast to this type.
        return (PaymentConfirmationFragmentBinding)bind(component, view, R.layout.payment_confirmation_fragment);
    }
}
