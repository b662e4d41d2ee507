package com.calberio.android.eticketing.ui.buys

// Supplies the lazy list key of the item found at the given index.
internal class ProductsListItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>
) :
    (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when the index is outside items, so the list size must
     * match the lazy list count.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
