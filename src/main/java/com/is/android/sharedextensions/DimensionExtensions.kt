package com.`is`.android.sharedextensions

import android.content.Context
import kotlin.math.roundToInt

/** [dp] density-independent pixels in pixels of this screen. */
fun Context.dp2px(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()
