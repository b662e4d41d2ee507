package com.`is`.android.sharedextensions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** True when the app holds [permission]. */
fun hasPermission(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
