/*
 * The two directions: UP adds one to the quantity and DOWN takes one away, within the range that
 * PortfolioFragment.changeQuantity keeps.
 */
package com.calberio.android.eticketing.ui.portfolio

/** Which way a quantity button of the wallet's card changes the number of tickets to validate. */
enum class ChangeNumberQuantity {
    UP,
    DOWN
}
