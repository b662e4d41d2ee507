/*
 * Visibility helpers; visibleOrGone keeps a fade that is still running from undoing the state it
 * is asked for.
 */
package com.`is`.android.sharedextensions

import android.view.View

/**
 * Shows the view when [visible] is true and removes it from the layout otherwise; unless
 * [immediate], the change fades in or out.
 */
fun View.visibleOrGone(visible: Boolean, immediate: Boolean = true) {
    val target = if (visible) View.VISIBLE else View.GONE
    if (visibility == target) {
        if (visible) {
            // The view may be mid fade-out: cancelling keeps that fade's end action from hiding
            // it, and alpha is brought back to 1.
            animate().cancel()
            if (immediate) alpha = 1f else animate().alpha(1f)
        }
        return
    }
    if (immediate) {
        visibility = target
        return
    }
    animate().cancel()
    if (visible) {
        // Alpha goes to 0 before the view shows, so the fade starts from nothing.
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f)
    } else {
        // Alpha is reset to 1 once hidden, so a later immediate show is not left transparent.
        animate().alpha(0f).withEndAction { visibility = View.GONE; alpha = 1f }
    }
}

/** Removes the view from the layout. */
fun View.gone() {
    visibility = View.GONE
}

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}
