/*
 * Names the three outcomes a saved-cards load can leave on screen.
 */
package com.calberio.android.eticketing.ui.cards

/**
 * What the saved-cards screen shows: the cards, the empty message or the error.
 */
enum class RetrieveState {
    DATA,
    NODATA,
    ERROR
}
