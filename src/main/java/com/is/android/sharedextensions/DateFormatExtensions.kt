package com.`is`.android.sharedextensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The date written with the [format] pattern of SimpleDateFormat, in the device's locale.
 */
fun Date.toString(format: String): String = SimpleDateFormat(format, Locale.getDefault()).format(this)
