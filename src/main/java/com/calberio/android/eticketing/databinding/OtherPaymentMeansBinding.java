/*
 * Gives typed entry points for the other_payment_means layout. It exposes the row container, its
 * title and the nested register_payment_means binding, and holds two nullable flags. The
 * implementation marks the row selected from otherPaymentMeansSelected and shows the nested
 * registration block only when both flags are TRUE. The inflate and bind overloads all end in
 * ViewDataBinding's internal inflate or bind with other_payment_means, and the short forms add
 * DataBindingUtil's default component.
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
import android.widget.LinearLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calberio.android.eticketing.R;
/**
 * Base binding for the "other means of payment" row of the card list; the card registration block shows when it is selected and one-click is offered.
 */
public abstract class OtherPaymentMeansBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout otherPaymentMeansContainer;

    @NonNull
    public final MaterialTextView otherPaymentMeansTitle;

    /**
     * This field is a nested binding rather than a view. Its root is what gets shown or hidden,
     * and it is invalidated and executed along with this binding.
     */
    @NonNull
    public final RegisterPaymentMeansBinding registerCardContainer;

    /**
     * Null counts as not selected, so the row is then unselected and the registration block
     * hidden.
     */
    @Bindable
    protected Boolean mOtherPaymentMeansSelected;

    /**
     * Has an effect only while the row is selected, and null counts as false.
     */
    @Bindable
    protected Boolean mDisplayOneClick;

    protected OtherPaymentMeansBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout otherPaymentMeansContainer,
        MaterialTextView otherPaymentMeansTitle,
        RegisterPaymentMeansBinding registerCardContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.otherPaymentMeansContainer = otherPaymentMeansContainer;
        this.otherPaymentMeansTitle = otherPaymentMeansTitle;
        this.registerCardContainer = registerCardContainer;
    }

    public abstract void setOtherPaymentMeansSelected(@Nullable Boolean otherPaymentMeansSelected);

    @Nullable
    public Boolean getOtherPaymentMeansSelected() {
        // Returns the stored value, which may be null, and which need not match the views until
        // the next bind pass.
        return mOtherPaymentMeansSelected;
    }

    public abstract void setDisplayOneClick(@Nullable Boolean displayOneClick);

    @Nullable
    public Boolean getDisplayOneClick() {
        return mDisplayOneClick;
    }

    @NonNull
    public static OtherPaymentMeansBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OtherPaymentMeansBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OtherPaymentMeansBinding>inflateInternal(inflater, R.layout.other_payment_means, root, attachToRoot, component);
    }

    @NonNull
    public static OtherPaymentMeansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OtherPaymentMeansBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<OtherPaymentMeansBinding>inflateInternal(inflater, R.layout.other_payment_means, null, false, component);
    }

    public static OtherPaymentMeansBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OtherPaymentMeansBinding bind(@NonNull View view, @Nullable Object component) {
        // The other_payment_means id picks the implementation class that is bound to the view.
        return (OtherPaymentMeansBinding)bind(component, view, R.layout.other_payment_means);
    }
}
