/*
 * Shows the evidence list for a purchase, or for no purchase, and lets the user open an item,
 * refresh, or upload. SetContent collects the view model's state and passes it, with callbacks, to
 * EvidencesListContent, which shows an error view, moves to a confirmation screen, or draws the
 * list. Tapping a card opens AddEvidenceFragment and waits for its result in lifecycleScope; a
 * true result reloads the list. LOGIN and PROFILE events from the view model's requestAction
 * navigate away. The arguments set by newInstance are also handed to the view model as its initial
 * state bundle.
 */
package com.calberio.android.eticketing.ui.evidences

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.components.MTicketError
import com.calberio.android.eticketing.data.evidences.EvidenceItem
import com.calberio.android.eticketing.ui.buys.BuyItem
import com.calberio.android.eticketing.ui.common.HomeAction
import com.calberio.android.eticketing.ui.profile.ChooseTicketingProfileFragment
import com.calberio.core.util.Feature
import com.calberio.core.util.getFragmentWithFullName
import com.calberio.core.util.getResultFromFragment
import com.calberio.design.compose.common.LoadableButton
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.design.compose.ui.InstantTheme
import com.calberio.design.compose.util.primaryAction
import com.calberio.sdk.result.observeEvent
import com.calberio.sdk.tools.fragment.argument
import com.ncapdevi.fragnav.ToolbarOptions
import java.util.Date
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class EvidencesListFragment : ComposeFragment(false) {

    /**
     * The view model gets the fragment's arguments as its state bundle. An empty bundle is used
     * when no arguments were set, so a bundle is passed even when the fragment was not built
     * through newInstance.
     */
    val viewModel: EvidencesListViewModel by stateViewModel(state = {
        arguments ?: bundleOf()
    })

    /**
     * Read from the BUY_ITEM argument. When it is null, the list shows the description header and
     * the toolbar shows the generic title.
     */
    val buyItem: BuyItem? by argument()

    companion object {
        const val BUY_ITEM = "buyItem"
        // buyItem may be null. subnetworkId is stored under the literal key "ETICKETING_ARG_MODE"
        // next to BUY_ITEM.
        fun newInstance(buyItem: BuyItem?, subnetworkId: String): EvidencesListFragment = EvidencesListFragment().apply {
            arguments = bundleOf(
                BUY_ITEM to buyItem,
                "ETICKETING_ARG_MODE" to subnetworkId
            )
        }
    }

    /**
     * Uses the buy item's name when there is one, and falls back to the list title string when the
     * elvis expression yields null.
     */
    override fun hasToolbar(): ToolbarOptions = ToolbarOptions(title = buyItem?.name ?: getString(R.string.mticket_product_evidence_list_title))

    @Composable
    override fun SetContent() {
        val state by viewModel.state.collectAsState()
        // Keyed on a constant, so the requestAction observer is registered once while SetContent
        // stays in composition.
        LaunchedEffect(Unit) {
            setObservers()
        }
        // A card tap starts the add-evidence flow. Pull-to-refresh and the bottom button go
        // straight to the view model.
        EvidencesListContent(
            state = state,
            onClick = ::showAddEvidences,
            onRefresh = { viewModel.getEvidences() },
            onUploadEvidences = { viewModel.uploadEvidences() }
        )
    }

    @Composable
    private fun EvidencesListContent(
        state: EvidencesListViewModel.EvidencesListState,
        onClick: (EvidenceItem) -> Unit,
        onRefresh: () -> Unit,
        onUploadEvidences: () -> Unit
    ) {
        // The branch order decides what shows. An error wins over success, and success wins over
        // the list, so a state with both an error and success shows only the error.
        when {
            state.error != null -> MTicketError(state.error, modifier = Modifier.fillMaxSize())
            state.success -> {
                // Keyed on a constant, so the navigation call runs once each time the success
                // branch enters composition, not on every recomposition.
                LaunchedEffect(true) {
                    findNavController().replace(ConfirmAddEvidenceFragment())
                }
            }
            else -> {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // weight(1f) gives the refreshable list the height the button leaves free,
                    // which keeps the button pinned below the list inside the Column.
                    SwipeRefresh(
                        onRefresh = onRefresh,
                        state = rememberSwipeRefreshState(isRefreshing = state.refreshing),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    ) {
                        // Three placeholder cards, drawn without their end element, stand in for
                        // the list while the first load runs.
                        val loadingItemContent: LazyListScope.() -> Unit = {
                            items(3) {
                                CardItemLoader(showEndElement = false)
                            }
                        }

                        LazyColumn {
                            // A fixed key keeps the header's identity when the items below it
                            // change. The header text depends only on whether buyItem is null.
                            item(key = "evidences-header") {
                                if (buyItem == null) {
                                    Text(
                                        modifier = Modifier.padding(16.dp),
                                        text = stringResource(id = R.string.mticket_product_evidences_description),
                                        style = MaterialTheme.typography.body1,
                                    )
                                } else {
                                    Text(
                                        modifier = Modifier.padding(16.dp),
                                        text = stringResource(id = R.string.mticket_product_evidences_title),
                                        fontWeight = FontWeight.Bold,
                                        style = MaterialTheme.typography.subtitle1,
                                    )
                                }
                            }
                            // During loading, placeholders replace the items but the header stays.
                            // During refreshing, the swipe indicator shows over the items already
                            // loaded.
                            if (state.loading) {
                                loadingItemContent()
                            } else {
                                // Uploaded evidences are keyed by their internal id, the others by their id
                                items(state.evidences, key = { if (it is EvidenceItem.UploadedEvidenceItem) it.internalId else it.id }) {
                                    EvidenceCard(item = it, onClick = onClick)
                                }
                            }
                        }
                    }
                    // The button shows its progress state for as long as state.uploading is true,
                    // and each press calls the view model's upload.
                    LoadableButton(
                        loading = state.uploading,
                        onClick = onUploadEvidences,
                        modifier = Modifier
                            .primaryAction()
                            .padding(horizontal = 12.dp, vertical = 20.dp),
                        false,
                        true,
                        content = {
                            Text(
                                text = stringResource(R.string.mticket_cta_add_evidence_verify),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.button
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Launched in lifecycleScope so the wait for the child's result ends with the fragment's
     * lifecycle. The child gets the tapped evidence, the buy item id if there is one, and the view
     * model's subNetworkId.
     */
    private fun showAddEvidences(evidence: EvidenceItem) {
        lifecycleScope.launch {
            // The result is read under the "evidenceAdded" key and turned into the Boolean stored
            // as "evidenceAddedShouldRefresh" in the returned bundle.
            val result = getResultFromFragment(
                AddEvidenceFragment.newInstance(evidence, buyItem?.id, viewModel.subNetworkId),
                "evidenceAdded",
                transform = { bundle -> bundle.getBoolean("evidenceAddedShouldRefresh") },
                true
            )

            // The comparison with true covers a null result as well, so only an explicit true
            // reloads. A false or absent result leaves the list as it is.
            if (result == true) {
                viewModel.getEvidences(isRefreshing = false)
            }
        }
    }

    /**
     * Observing with viewLifecycleOwner ties the subscription to the view, so events stop arriving
     * once the view is destroyed.
     */
    private fun setObservers() {
        viewModel.requestAction.observeEvent(viewLifecycleOwner) { homeAction ->
            when (homeAction) {
                HomeAction.LOGIN -> {
                    // The login screen opens only when the lookup by full class name returns
                    // non-null. Otherwise LOGIN does nothing.
                    getFragmentWithFullName("com.calberio.authentication.ui.main.AuthenticationMainFragment")?.let {
                        findNavController().navigate(Feature.Authentication.getMainClass(requireContext()))
                    }
                }
                HomeAction.PROFILE -> {
                    // The PROFILE event opens the ticketing profile chooser. Any other HomeAction
                    // value is ignored.
                    findNavController().navigate(ChooseTicketingProfileFragment.newInstance())
                }
                else -> {
                }
            }
        }
    }

    /**
     * Renders the list inside InstantTheme with a sample state of one validated uploaded evidence
     * and no-op callbacks.
     */
    @Composable
    fun EvidencesListFragmentPreview() {
        InstantTheme {
            EvidencesListContent(
                state = EvidencesListViewModel.EvidencesListState(
                    false,
                    error = null,
                    evidences = listOf(
                        EvidenceItem.UploadedEvidenceItem(
                            id = "id",
                            name = "Piece identité",
                            comment = "Comment",
                            internalId = 1,
                            status = EvidenceItem.UploadedEvidenceItem.Status.VALIDATED,
                            description = "Description",
                            creation = null,
                            expiration = Date(),
                            null
                        )
                    )
                ),
                onClick = {},
                onRefresh = {},
                onUploadEvidences = {}
            )
        }
    }
}
