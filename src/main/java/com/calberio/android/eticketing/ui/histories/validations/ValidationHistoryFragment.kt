/*
 * Shows the user's validation history as a pull-to-refresh Compose screen and reacts to one-shot
 * events from its view model. SetContent collects the view model's state and passes it to
 * ValidationHistoryContent, which shows either an error or the history list. Tapping a validation
 * calls requestViewProof, and a refresh swipe calls loadValidations(refresh = true). The view
 * model answers through events observed in onViewCreated: a proof view to display, a dismissable
 * error dialog, or a request to open the profile chooser or the login screen.
 */
package com.calberio.android.eticketing.ui.histories.validations

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.components.MTicketError
import com.calberio.android.eticketing.ui.common.HomeAction
import com.calberio.android.eticketing.ui.components.history.HistoryList
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.calberio.android.eticketing.ui.profile.ChooseTicketingProfileFragment
import com.calberio.android.eticketing.util.displayDismissableError
import com.calberio.android.eticketing.util.displayDynamicView
import com.calberio.core.util.Feature
import com.calberio.core.util.getFragmentWithFullName
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.sdk.result.observeEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class ValidationHistoryFragment : ComposeFragment(
    toolbarTitle = R.string.mTicket_tickets_in_use_your_validations
) {

    val viewModel: ValidationHistoryViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Events are observed with viewLifecycleOwner, so each registration follows the view's
        // lifecycle and is made again whenever the view is recreated.
        viewModel.validationProof.observeEvent(viewLifecycleOwner) { displayDynamicView(it) }
        // When the fragment has no context, the error is dropped instead of shown.
        viewModel.dismissableError.observeEvent(viewLifecycleOwner) { context?.displayDismissableError(it.title, it.message) }
        viewModel.requestAction.observeEvent(viewLifecycleOwner) { action ->
            when (action) {
                // Only PROFILE and LOGIN lead anywhere; every other HomeAction is ignored.
                HomeAction.PROFILE -> findNavController().navigate(ChooseTicketingProfileFragment.newInstance())
                // Only navigate when the authentication module is available
                HomeAction.LOGIN -> getFragmentWithFullName("com.calberio.authentication.ui.main.AuthenticationMainFragment")?.let { findNavController().navigate(Feature.Authentication.getMainClass(requireContext())) }
                else -> {}
            }
        }
    }

    @Composable
    override fun SetContent() {
        // collectAsState recomposes this screen each time the view model emits a new state.
        val state = viewModel.state.collectAsState().value

        ValidationHistoryContent(state = state) { viewModel.requestViewProof(it) }
    }

    @Composable
    private fun ValidationHistoryContent(state: ValidationHistoryViewModel.ValidationHistoryState, onValidationClick: (HistoryItem.Validation) -> Unit) {
        SwipeRefresh(
            modifier = Modifier.fillMaxSize(),
            state = rememberSwipeRefreshState(isRefreshing = state.loading), onRefresh = { viewModel.loadValidations(refresh = true) }) {
            // An error takes priority, so the list is hidden while state.error is set.
            if (state.error != null) {
                MTicketError(eticketMessage = state.error, modifier = Modifier.fillMaxSize())
            } else {
                HistoryList(items = state.items, onValidationClick = { onValidationClick(it) }) {
                    // Invoices are not clickable in the validation history
                }
            }
        }
    }
}
