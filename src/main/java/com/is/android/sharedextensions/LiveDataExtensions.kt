package com.`is`.android.sharedextensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.map as mapValues

/**
 * A LiveData of [transform] applied to each value of this one.
 */
fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> = mapValues(transform)
