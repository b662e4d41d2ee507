package com.`is`.android.sharedextensions

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The color resource [id] resolved for this context's theme. */
fun Context.getCompatColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)
