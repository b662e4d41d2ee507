/*
 * Holds the state that the screen and the processor it is handed share: a camera provider
 * LiveData, the workflow state behind a read-only view, plain flags, and event LiveData for found
 * barcodes and searched items.
 */
package com.calberio.feature.recognizer

import android.content.Context
import android.os.Parcelable
import androidx.camera.lifecycle.LifecycleCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calberio.feature.recognizer.data.WorkflowState
import com.calberio.sdk.result.Event
import com.calberio.vision.barcode.Barcode
import org.koin.core.context.GlobalContext

/**
 * The state of a scan, shared by the screen and its frame processor: the camera, the workflow
 * state, and what was found.
 */
abstract class BaseRecognizerViewModel(context: Context) : ViewModel() {

    /**
     * The camera: the one the app's Koin names when it names one (the stand-in of this build, see
     * stubs/camera), else the device's through CameraX, which comes asynchronously.
     */
    val processCameraProvider: LiveData<LifecycleCameraProvider> =
        GlobalContext.getOrNull()?.getOrNull<LifecycleCameraProvider>()
            ?.let { MutableLiveData(it) }
            ?: MutableLiveData<LifecycleCameraProvider>().also { live ->
                val future = LifecycleCameraProvider.createInstanceAsync(context)
                // The listener runs on the main executor after the future completes, so get()
                // returns at once and value can be set directly instead of posted.
                future.addListener({ live.value = future.get() }, ContextCompat.getMainExecutor(context))
            }

    private val _workflowState = MutableLiveData<WorkflowState>()
    val workflowState: LiveData<WorkflowState>
        get() = _workflowState

    fun setWorkflowState(state: WorkflowState) {
        // Uses setValue, so it belongs on the main thread; LiveData dispatches a repeated state
        // again rather than skipping it.
        _workflowState.value = state
    }

    /** Whether the preview runs: frames analysed while it does not are dropped. */
    var isCameraLive = false

    /** Set once a card is being handled. */
    var working = false

    /** Why the searcher found nothing, shown to the user; null for the generic message. */
    var errorName: String? = null

    /**
     * Left mutable, unlike workflowState, so any holder of the view model can set it.
     */
    val detectedBarcode = MutableLiveData<Event<Barcode>>()

    /** What the searcher made of a barcode. */
    val detectedSearchedItem = MutableLiveData<Event<Parcelable>>()
}
