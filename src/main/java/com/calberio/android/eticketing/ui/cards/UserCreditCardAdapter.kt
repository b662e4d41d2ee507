/*
 * Builds a list adapter that shows each FormCard in a data-bound row and passes that card to the
 * handler when its delete button is tapped.
 */
package com.calberio.android.eticketing.ui.cards

import android.content.Context
import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.calberio.android.eticketing.databinding.ProfileCreditCardItemBinding
import com.calberio.android.eticketing.ui.resumes.FormCard
import com.calberio.core.util.adapters.AdapterBuilder
import com.calberio.core.util.adapters.AdapterDelegateDataBuilder

fun creditCardsAdapter(context: Context, handler: (FormCard) -> Unit): AsyncListDifferDelegationAdapter<FormCard> =
    AdapterBuilder<FormCard>().apply {
        // CreditCardDiff decides which rows changed when a new list is submitted.
        diffCallback(CreditCardDiff)
        withDataView(cardsDelegate(handler))
    }.build(LayoutInflater.from(context))

private fun cardsDelegate(onClickListener: (FormCard) -> Unit) =
    AdapterDelegateDataBuilder<FormCard, FormCard, ProfileCreditCardItemBinding>().apply {
        bindBinding { inflater, parent ->
            ProfileCreditCardItemBinding.inflate(inflater, parent, false)
        }
        // Every item matches, so this one delegate renders all rows.
        whenViewMatches { true }
        bindLayout { c, b, _ ->
            b.card = c
        }
        bindEvents { f, b ->
            b.deleteCreditCard.setOnClickListener {
                // f() is read inside the click, so the handler gets what f returns at tap time,
                // not a value captured when events were bound.
                onClickListener(f())
            }
        }
    }
