/*
 * Drives fragment transactions in one container: the root is placed without a back-stack entry and
 * every later screen adds one named after its class, so the back-stack count is the number of
 * screens above the root. The bottom bar is used only for badges.
 */
package com.ncapdevi.fragnav

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.reflect.KClass

/**
 * The project's navigation: a stack of screens in one container of the host activity, the first
 * one being the root, and the host's bottom bar, whose items can carry a badge.
 */
class NavController(
    private val fragmentManager: FragmentManager,
    @IdRes private val containerId: Int,
    private val bottomBar: BottomNavigationView? = null
) {
    /** Shows [fragment] as the root screen, with nothing to go back to. */
    fun setRoot(fragment: Fragment) {
        // Pops every entry at once, before the replace below, so the new root sits on an empty
        // back stack.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    /** Pushes [fragment] on top of the current screen; [args] are added to its arguments. */
    fun navigate(fragment: Fragment, args: Bundle? = null) {
        // Keys from args are written over the fragment's existing arguments; the others are kept.
        if (args != null) fragment.arguments = (fragment.arguments ?: Bundle()).apply { putAll(args) }
        fragmentManager.beginTransaction()
            .replace(containerId, fragment)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }

    /** Pushes a new screen of class [fragment]. */
    fun navigate(fragment: KClass<out Fragment>, args: Bundle? = null) =
        navigate(fragment.java.getDeclaredConstructor().newInstance(), args)

    /** Shows [fragment] in place of the current screen: back skips the screen it replaces. */
    fun replace(fragment: Fragment, args: Bundle? = null) {
        // With one screen A above the root, replace(B) pops A and pushes B, so back from B returns
        // to the root.
        fragmentManager.popBackStack()
        navigate(fragment, args)
    }

    /** Goes back one screen; false when the root screen is shown. */
    fun popBack(): Boolean {
        if (fragmentManager.backStackEntryCount == 0) return false
        fragmentManager.popBackStack()
        return true
    }

    fun popBackToRootFragment() {
        // Unlike setRoot, this pop is queued rather than immediate, and the root fragment stays.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    fun setBottomBarNotification(@IdRes itemId: Int) {
        // A badge without a number shows as a dot; with no bottom bar nothing happens.
        bottomBar?.getOrCreateBadge(itemId)
    }

    fun removeBottomBarNotification(@IdRes itemId: Int) {
        bottomBar?.removeBadge(itemId)
    }
}
