package com.calberio.sdk.tools.fragment

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * A fragment argument read under [customKey], or under the property's name when none is given;
 * null when the arguments do not hold it.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Fragment.argument(customKey: String? = null): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { thisRef, property -> thisRef.arguments?.get(customKey ?: property.name) as T }
