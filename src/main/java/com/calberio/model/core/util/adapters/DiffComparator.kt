/*
 * Generic over the compared type, so an implementer checks identity and content against its own
 * kind.
 */
package com.calberio.model.core.util.adapters

/**
 * An item that tells a list differ whether another item is the same one, and whether its content
 * changed.
 */
interface DiffComparator<T> {
    fun isTheSameAs(newItem: T): Boolean

    fun hasTheSameContentAs(newItem: T): Boolean
}
