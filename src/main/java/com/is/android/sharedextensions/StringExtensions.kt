package com.`is`.android.sharedextensions

/** This text as a whole number, or [default] when it is null or not one. */
fun String?.parseInteger(default: Int?): Int? = this?.trim()?.toIntOrNull() ?: default
