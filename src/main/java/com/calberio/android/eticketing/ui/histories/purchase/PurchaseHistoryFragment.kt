/*
 * Shows the user's purchase history as a pull-to-refresh list and lets them download invoices as
 * PDFs. SetContent collects the view model's state and renders either an error or the list.
 * Tapping an invoice stores its id on the view model, then either asks for storage permissions or
 * starts the download at once. One-shot events observed in onViewCreated report errors, request
 * login or profile navigation, and hand over the downloaded file for display.
 */
package com.calberio.android.eticketing.ui.histories.purchase

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.components.MTicketError
import com.calberio.android.eticketing.ui.common.HomeAction
import com.calberio.android.eticketing.ui.components.history.HistoryList
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.calberio.android.eticketing.ui.profile.ChooseTicketingProfileFragment
import com.calberio.android.eticketing.util.displayDismissableError
import com.calberio.core.util.Feature
import com.calberio.core.util.getFragmentWithFullName
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.log.Timber
import com.calberio.sdk.result.observeEvent
import com.calberio.sdk.tools.files.FileShowHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class PurchaseHistoryFragment : ComposeFragment(
  toolbarTitle = R.string.mTicket_orders_history_title
) {
  val viewModel by viewModel<PurchaseHistoryViewModel>()

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    // Resumes a download only when this fragment's request code matches and both storage
    // permissions were granted; the size check keeps the two index reads within bounds, and any
    // other outcome does nothing.
    if (requestCode == EXTERNAL_STORAGE_CODE && grantResults.size > 1
      && grantResults[0] == PackageManager.PERMISSION_GRANTED
      && grantResults[1] == PackageManager.PERMISSION_GRANTED
    ) {
      viewModel.download()
    }
  }

  private fun requestPermissionsIfNeeded() {
    val activity = activity ?: return
    // The request is made only when both permissions are denied; if either one is already held,
    // the download starts immediately without prompting.
    if ((
        ContextCompat.checkSelfPermission(
          activity,
          Manifest.permission.READ_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED
          && ContextCompat.checkSelfPermission(
          activity,
          Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED
        )
    ) {
      requestPermissions(
        arrayOf(
          Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.WRITE_EXTERNAL_STORAGE
        ),
        EXTERNAL_STORAGE_CODE
      )
    } else {
      viewModel.download()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel.dismissableError.observeEvent(viewLifecycleOwner) {
      context?.displayDismissableError(it.title, it.message)
    }

    viewModel.requestAction.observeEvent(viewLifecycleOwner) { action ->
      when (action) {
        HomeAction.LOGIN -> {
          // The authentication module counts as present only if its fragment class can be looked
          // up by full name; when it is absent, a LOGIN request is silently dropped.
          val isAuthenticationModuleEnabled =
            getFragmentWithFullName("com.calberio.authentication.ui.main.AuthenticationMainFragment") != null
          if (isAuthenticationModuleEnabled) {
            findNavController().navigate(Feature.Authentication.getMainClass(requireContext()))
          }
        }
        HomeAction.PROFILE -> {
          findNavController().navigate(ChooseTicketingProfileFragment.newInstance())
        }
        else -> {
          // other actions are ignored
        }
      }
    }

    // Each downloaded file is handed to the viewer with a fixed PDF MIME type.
    viewModel.invoiceDownload.observeEvent(viewLifecycleOwner) { file ->
      Timber.d("Downloaded file -> $file")
      FileShowHelper.showTimeSheet(
        requireContext(),
        file,
        "application/pdf"
      )
    }
  }

  @Composable
  override fun SetContent() {
    val state by viewModel.state.collectAsState()
    PurchaseHistoryContent(
      state = state,
      onDownloadClick = { item ->
        viewModel.selectedId = item.id
        requestPermissionsIfNeeded()
      }
    )
  }

  @Composable
  private fun PurchaseHistoryContent(
    state: PurchaseHistoryViewModel.PurchaseHistoryState,
    onDownloadClick: (HistoryItem.Invoice) -> Unit
  ) {
    // The refresh indicator mirrors state.loading, and a pull gesture reloads the history through
    // the view model.
    SwipeRefresh(
      state = rememberSwipeRefreshState(state.loading),
      onRefresh = { viewModel.loadPurchaseHistory() },
      modifier = Modifier.fillMaxSize()
    ) {
      if (state.error != null) {
        MTicketError(
          eticketMessage = state.error,
          modifier = Modifier.fillMaxSize()
        )
      } else {
        // Validation entries are shown, but tapping them has no effect here.
        val validationDummy = { item: HistoryItem.Validation -> }
        // Keyed on onDownloadClick, so the same wrapper lambda is reused across recompositions
        // until the callback itself changes.
        val downloadDummy = remember(onDownloadClick) { { item: HistoryItem.Invoice -> onDownloadClick(item) } }
        HistoryList(
          items = state.items,
          onValidationClick = validationDummy,
          onInvoiceClick = downloadDummy
        )
      }
    }
  }

  companion object {
    /**
     * Ties the permission request to its result; the same value must be used in both places.
     */
    private const val EXTERNAL_STORAGE_CODE = 199
  }
}
