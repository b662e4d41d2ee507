/*
 * Turns saved-card responses into SavedCard values, replacing each null field with an empty
 * string.
 */
@file:JvmName("SaveCardsResponseKt")

package com.calberio.android.eticketing.data

fun SavedCardResponse.toSavedCard() = SavedCard(
    id = id ?: "",
    scheme = scheme ?: "",
    expirationDate = expirationDate ?: "",
    knownDigits = knownDigits ?: ""
)

/**
 * Converts entries in order, so the output matches the input length, and an empty list gives an
 * empty list.
 */
fun SavedCardsResponse.toSavedCards(): List<SavedCard> {
    return savedCards.map {
        it.toSavedCard()
    }
}
