/*
 * The base type for rows of the home list, with the two comparisons its diffing needs. It also
 * holds a card interface with its drawing options and a base class for section headers.
 */
package com.calberio.core.feature.home

/**
 * An item of the app home's list. The list's diffing asks each item whether it stands for the
 * same entry as another ([isTheSameAs]) and whether it shows the same thing ([hasTheSameContentAs]).
 */
abstract class HomeItem {

    /**
     * Must be true for two instances of the same entry even when their contents differ, so that a
     * change counts as an update and not as a removal followed by an insertion.
     */
    abstract fun isTheSameAs(newItem: HomeItem): Boolean

    /**
     * Meant to be asked once isTheSameAs has matched; false makes the row redraw.
     */
    abstract fun hasTheSameContentAs(newItem: HomeItem): Boolean

    /**
     * An item drawn as a card; its options say how the card joins the cards above and below it.
     */
    interface Card {
        val cardOptions: CardOptions?
    }

    /**
     * How a card is drawn in the list: which corners are rounded, which sides keep a margin, and
     * the corner radius in dp.
     */
    data class CardOptions(
        val roundTop: Boolean = true,
        val roundBottom: Boolean = true,
        val marginStart: Boolean = true,
        val marginEnd: Boolean = true,
        val marginTop: Boolean = true,
        val marginBottom: Boolean = true,
        val radius: Int = 0
    )

    /**
     * A section title of the home, with an optional picture beside it.
     */
    abstract class Header : HomeItem() {
        /**
         * A string resource id.
         */
        abstract val titleRes: Int
        /**
         * Null when the title has no picture beside it.
         */
        abstract val imgRes: Int?
        abstract var hasImageDecoration: Boolean
    }
}
