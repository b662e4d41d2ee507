/*
 * Shows the passenger's saved payment cards in a list, refreshes it on pull-to-refresh, and
 * deletes a card through the view model only after the user confirms. onViewCreated builds the
 * list adapter and the refresh handler. registerUI then feeds the view model's card list into that
 * adapter, reports each delete result in a dialog and requests the first load.
 */
package com.calberio.android.eticketing.ui.cards

import android.os.Bundle
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.databinding.ProfileCreditCardsFragmentBinding
import com.calberio.android.eticketing.ui.resumes.FormCard
import com.calberio.core.util.CoreDataFragment
import com.calberio.design.tools.alert
import com.calberio.sdk.result.observeEvent
import com.calberio.sdk.tools.fragment.autoClearedValue
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Passenger's payment cards management feature. Passenger can manage his payment cards here.
 */
class UserCreditCardFragment : CoreDataFragment<ProfileCreditCardsFragmentBinding, UserCreditCardViewModel>(
    R.layout.profile_credit_cards_fragment, true) {

    /**
     * The adapter for the list of credit cards
     */
    private var adapter: AsyncListDifferDelegationAdapter<FormCard> by autoClearedValue()

    /**
     * Resolved lazily through Koin, so it is created on first access.
     */
    override val viewModel: UserCreditCardViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambda runs with the card the user asked to remove; the delete is sent only from the
        // dialog's positive button.
        val adapter = creditCardsAdapter(view.context) { card ->
            // Ask for confirmation before removing the card
            activity?.alert {
                setMessageResource(R.string.mTicket_payment_method_card_removal)
                positiveButton(android.R.string.yes) { viewModel.deleteCreditCard(card) }
                negativeButton(android.R.string.no) { }
            }?.show()
        }
        binding.creditCardsList.adapter = adapter
        // Kept in an auto-cleared property so registerUI's observer can reach the adapter while
        // the view exists.
        this.adapter = adapter
        binding.pullToRefreshLayout.setOnRefreshListener {
            viewModel.retrieveCreditCards()
            // Hides the spinner right after the request is sent, not when the new list arrives.
            binding.pullToRefreshLayout.isRefreshing = false
        }
    }

    override fun UserCreditCardViewModel.registerUI() {
        // The fragment qualifier is needed because the view model is the receiver inside
        // registerUI.
        viewModel.creditCardList.observe(viewLifecycleOwner) { cards -> this@UserCreditCardFragment.adapter.setItems(cards) }

        // True means the card was deleted and false means deletion failed; each case gets its own
        // dialog.
        viewModel.deleteCardState.observeEvent(viewLifecycleOwner) {
            if (!it) {
                activity?.alert {
                    setTitleResource(R.string.mTicket_payment_method_card_removal)
                    setMessageResource(R.string.mTicket_user_profil_payment_method_delete_error)
                    positiveButton(android.R.string.ok) { }
                }?.show()
            } else {
                activity?.alert {
                    setTitleResource(R.string.mTicket_payment_method_card_removal)
                    setMessageResource(R.string.mTicket_user_profil_payment_method_delete_success)
                    positiveButton(android.R.string.ok) { }
                }?.show()
            }
        }

        // Called after both observers are registered, so they receive the loaded list.
        viewModel.retrieveCreditCards()
    }
}
