package com.calberio.authentication.common

import android.util.Patterns

/**
 * Whether the whole text is a phone number, as Android's phone pattern reads one: digits with an
 * optional "+" prefix, spaces, dots, dashes or an area code in brackets.
 */
fun String.isValidPhone(): Boolean = Patterns.PHONE.matcher(this).matches()
