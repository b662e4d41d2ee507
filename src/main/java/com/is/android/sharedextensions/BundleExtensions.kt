package com.`is`.android.sharedextensions

import android.os.Bundle

/**
 * A [Bundle] holding the given key/value pairs.
 */
fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
