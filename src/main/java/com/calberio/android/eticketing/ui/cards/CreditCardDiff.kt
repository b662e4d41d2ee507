/*
 * Compares saved cards for a list diff: identity is decided by id, and a redraw by the fields a
 * row shows.
 */
package com.calberio.android.eticketing.ui.cards

import androidx.recyclerview.widget.DiffUtil
import com.calberio.android.eticketing.ui.resumes.FormCard

/** Saved cards are the same card by id; a row is redrawn when what it shows changed. */
internal object CreditCardDiff : DiffUtil.ItemCallback<FormCard>() {
    override fun areItemsTheSame(oldItem: FormCard, newItem: FormCard) = oldItem.id == newItem.id

    /**
     * A change to any other field of a card with the same id leaves its row as drawn.
     */
    override fun areContentsTheSame(oldItem: FormCard, newItem: FormCard) =
        oldItem.scheme == newItem.scheme && oldItem.expirationDate == newItem.expirationDate && oldItem.knownDigits == newItem.knownDigits
}
