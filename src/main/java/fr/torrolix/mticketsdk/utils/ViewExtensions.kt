/*
 * Reads system bar sizes from the platform's own "android" resources and wraps View visibility
 * changes in short helpers. Each size lookup returns 0 when the platform resource is absent. The
 * navigation bar height is reported only when the platform says a soft bar is shown.
 */
package fr.torrolix.mticketsdk.utils

import android.content.Context
import android.view.View

val Context.statusBarHeight: Int
    get() {
        var result = 0
        val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

val Context.softNavigationBarHeight: Int
    get() {
        // Skipping the lookup when no soft bar is shown keeps the result at 0 even if the
        // dimension resource exists.
        if (!hasSoftNavigationBar()) {
            return 0
        }
        var result = 0
        val resourceId =
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

/**
 * Tells whether the device has a soft navigation bar or not.
 *
 * @return true if there is a soft navigation bar.
 */
fun Context.hasSoftNavigationBar(): Boolean {
    var hasNavBar = false
    val id =
        resources.getIdentifier("config_showNavigationBar", "bool", "android")
    if (id > 0) {
        hasNavBar = resources.getBoolean(id)
    }
    return hasNavBar
}

fun View.appliesGone() {
    visibility = View.GONE
}

fun View.appliesVisible() {
    visibility = View.VISIBLE
}

fun View.appliesInvisible() {
    visibility = View.INVISIBLE
}
