package com.`is`.android.sharedextensions

/** This list with [item] in place of each element that [predicate] matches. */
fun <T> List<T>.replace(item: T, predicate: (T) -> Boolean): List<T> = map { if (predicate(it)) item else it }
