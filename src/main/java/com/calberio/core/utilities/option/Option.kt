/*
 * Separates a present value from an absent one with the two cases Some and None, so a when over
 * them needs no else branch.
 */
package com.calberio.core.utilities.option

/**
 * A value that may be absent, e.g. the signed-in user when nobody is signed in.
 */
sealed class Option<out T> {
    data class Some<out T>(val data: T) : Option<T>()
    object None : Option<Nothing>()
}

/**
 * The value; throws NoSuchElementException when there is none.
 */
fun <T> Option<T>.requireData(): T = when (this) {
    is Option.Some -> data
    Option.None -> throw NoSuchElementException("No data")
}
