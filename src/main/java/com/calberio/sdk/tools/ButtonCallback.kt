package com.calberio.sdk.tools

import android.view.View

/**
 * A click handed to a bound layout's button: the layout calls it with the clicked view.
 */
fun interface ButtonCallback {
    fun onClick(view: View)
}
