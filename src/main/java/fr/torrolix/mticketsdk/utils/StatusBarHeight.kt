package fr.torrolix.mticketsdk.utils

import android.content.Context

/** The height of the system status bar in pixels; 0 when the platform does not say. */
fun Context.getStatusBarHeight(): Int = statusBarHeight
