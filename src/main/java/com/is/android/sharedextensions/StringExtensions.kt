package com.`is`.android.sharedextensions

import android.util.Patterns

/**
 * Whether the whole text is an e-mail address, as Android's address pattern reads one.
 */
fun String.isAValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/** This text as a whole number, or [default] when it is null or not one. */
fun String?.parseInteger(default: Int?): Int? = this?.trim()?.toIntOrNull() ?: default
