/*
 * Lets each screen set the host's toolbar when it resumes and reach the navigation through its
 * activity.
 */
package com.ncapdevi.fragnav

import androidx.fragment.app.Fragment

/**
 * A screen of the project's navigation: it says what its toolbar shows and may handle back.
 */
open class NavigationFragment : Fragment() {

    /** The toolbar of this screen; null for none. */
    open fun hasToolbar(): ToolbarOptions? = null

    /** True when this screen handled back itself. */
    open fun onBackPressed(): Boolean = false

    /**
     * Throws when the fragment is detached or its activity is not a NavControllerHost.
     */
    fun findNavController(): NavController = (requireActivity() as NavControllerHost).navController

    override fun onResume() {
        super.onResume()
        (activity as? NavControllerHost)?.showToolbar(hasToolbar())
    }
}
