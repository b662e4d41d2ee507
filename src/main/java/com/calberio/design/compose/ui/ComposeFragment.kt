/*
 * Gives a fragnav NavigationFragment a ComposeView as its view and answers hasToolbar with whether
 * to show a toolbar and which title to use.
 */
package com.calberio.design.compose.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions

/**
 * A screen of the project's navigation drawn with Compose in the app's theme: subclasses give
 * their [SetContent]; the toolbar shows [toolbarTitle] unless [showToolbar] is false.
 */
abstract class ComposeFragment(
    private val showToolbar: Boolean = true,
    @StringRes private val toolbarTitle: Int? = null
) : NavigationFragment() {

    @Composable
    abstract fun SetContent()

    /**
     * Null means no toolbar. A toolbar with no title resource gets a null title.
     */
    override fun hasToolbar(): ToolbarOptions? =
        if (showToolbar) ToolbarOptions(title = toolbarTitle?.let(::getString)) else null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition lives until the fragment's view lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { InstantTheme { SetContent() } }
        }
}
