/*
 * Searches for the item behind a scanned barcode in the view model scope: the barcode's display
 * value goes to the searcher with the stored parameters. On success the workflow moves to DETECTED
 * and the result is published as an Event. On error it moves to NOT_FOUND and keeps the error
 * message.
 */
package com.calberio.feature.barcode

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import com.calberio.core.util.coroutines.task
import com.calberio.feature.interop.qrcode.ScanSearcher
import com.calberio.feature.recognizer.BaseRecognizerViewModel
import com.calberio.feature.recognizer.data.WorkflowState
import com.calberio.sdk.result.Event
import com.calberio.vision.barcode.Barcode

class BarcodeScanningViewModel(context: Context, val searcher: ScanSearcher?, val searcherParameters: Parcelable?) : BaseRecognizerViewModel(context) {

  /**
   * Ask for searching barcode result
   */
  @Suppress("UNCHECKED_CAST")
  fun searchResult(barcode: Barcode, onSearchEnded: () -> Unit) {
    // Clears the previous failure's message before a new search starts.
    errorName = null

    viewModelScope.task {
      request {
        // Requires a non-null searcher and display value; the processor only calls this when
        // searcher is set.
        searcher!!.processResult(barcode.displayValue!!, searcherParameters)
      }
      // The callback runs first on both outcomes, so the caller's loading animation stops before
      // the state changes.
      success { parcelable ->
        onSearchEnded()
        setWorkflowState(WorkflowState.DETECTED)
        detectedSearchedItem.value = Event(parcelable)
      }
      error {
        onSearchEnded()
        errorName = it.exception.localizedMessage
        setWorkflowState(WorkflowState.NOT_FOUND)
      }
    }
  }
}
