/*
 * Chainable tweaks to a Material Snackbar's message: its line count and its text colour.
 */
package com.calberio.core.util.views

import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/** Lets the message run on up to [lines] lines (two by default). */
fun Snackbar.setMaxLines(lines: Int): Snackbar = apply {
    // Does nothing when no view with Material's snackbar_text id is found.
    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = lines
}

fun Snackbar.withTextColor(color: Int): Snackbar = setTextColor(color)
