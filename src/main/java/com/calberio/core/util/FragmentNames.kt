/*
 * Resolves fragment classes from their fully qualified names by reflection, so one feature can
 * open another's screen. When the class is absent, the lookup returns null and navigation does
 * nothing.
 */
package com.calberio.core.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ncapdevi.fragnav.NavController

/** The fragment class this fully qualified name names. */
fun String.getFragmentWithName(): Class<out Fragment> = Class.forName(this).asSubclass(Fragment::class.java)

/** The fragment class [name] names, or null when that feature is not in the app. */
fun getFragmentWithFullName(name: String): Class<out Fragment>? =
    runCatching { name.getFragmentWithName() }.getOrNull()

/**
 * Pushes the screen of another feature, named by its class: nothing happens when that feature is
 * not in the app.
 */
fun NavController.navigateToFeatureFragment(className: String, args: Bundle? = null) {
    // runCatching catches every failure, including a name of a class that is not a Fragment, so
    // such a name is ignored like an absent one.
    val fragment = getFragmentWithFullName(className) ?: return
    // The fragment needs a no-argument constructor that can be called. Otherwise newInstance
    // throws here, and nothing catches it.
    navigate(fragment.getDeclaredConstructor().newInstance(), args)
}
