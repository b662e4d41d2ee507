/*
 * Holds one static adapter, so a layout can bind a Boolean to a showHide attribute on any View;
 * @JvmStatic makes it callable as a plain static method.
 */
package com.calberio.sdk.adapters

import android.view.View
import androidx.databinding.BindingAdapter

/**
 * The host SDK's binding adapters that the generated bindings call.
 */
object BindingAdapters {

    /**
     * Shows the view when [show] is true and removes it from the layout otherwise.
     */
    @JvmStatic
    @BindingAdapter("showHide")
    fun showHide(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }
}
