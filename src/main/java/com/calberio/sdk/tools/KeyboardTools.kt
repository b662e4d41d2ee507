package com.calberio.sdk.tools

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyboardTools {

    /** Closes the soft keyboard of [activity]'s window. */
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
