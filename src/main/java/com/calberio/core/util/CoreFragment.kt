/*
 * The base for screens on a view binding that the subclass inflates and assigns itself. The
 * toolbar's title comes from a string resource, and registerUI is called on the view model once
 * the view exists.
 */
package com.calberio.core.util

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions

/**
 * A screen on a view binding that the subclass inflates into [binding]; it observes its view
 * model in [registerUI] once the view exists. The toolbar shows the string [data] as its title.
 */
abstract class CoreFragment<B : ViewBinding, VM : ViewModel>(@StringRes private val data: Int) : NavigationFragment() {

    abstract val viewModel: VM

    /**
     * Reading it before the subclass assigns it throws UninitializedPropertyAccessException. It is
     * never cleared, so it still holds the last view after onDestroyView.
     */
    protected lateinit var binding: B

    /**
     * Resolved each time the toolbar is asked for, so the fragment must be attached at that point.
     */
    override fun hasToolbar(): ToolbarOptions? = ToolbarOptions(title = getString(data))

    open fun VM.registerUI() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.registerUI()
    }
}
