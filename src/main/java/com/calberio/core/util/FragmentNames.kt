package com.calberio.core.util

import androidx.fragment.app.Fragment

/** The fragment class this fully qualified name names. */
fun String.getFragmentWithName(): Class<out Fragment> = Class.forName(this).asSubclass(Fragment::class.java)

/** The fragment class [name] names, or null when that feature is not in the app. */
fun getFragmentWithFullName(name: String): Class<out Fragment>? =
    runCatching { name.getFragmentWithName() }.getOrNull()
