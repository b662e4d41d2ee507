/*
 * Runs camera frames through a barcode scanner and turns each result into overlay graphics and
 * workflow states. The base class calls detectInImage for each frame and sends the result to
 * onSuccess or onFailure. onSuccess picks the barcode covering the overlay center and chooses one
 * of several outcomes. With no centered barcode it shows DETECTING with a reticle, and with one
 * that is too small it shows CONFIRMING. Otherwise it runs a timed loading animation, a search
 * through the view model, or publishes DETECTED at once.
 */
package com.calberio.feature.barcode.barcodedetection

import android.animation.ValueAnimator
import android.content.Context
import com.calberio.commonservices.Task
import com.calberio.commonservices.TaskExecutors
import com.calberio.feature.barcode.BarcodeScanningViewModel
import com.calberio.feature.recognizer.data.WorkflowState
import com.calberio.feature.recognizer.graphics.RecognizerReticleGraphic
import com.calberio.feature.recognizer.graphics.ReticleBoxShape
import com.calberio.feature.recognizer.graphics.Utils
import com.calberio.log.Timber
import com.calberio.sdk.result.Event
import com.calberio.vision.InputImage
import com.calberio.vision.barcode.Barcode
import com.calberio.vision.barcode.BarcodeScanner
import com.calberio.vision.barcode.BarcodeScannerOptions
import com.calberio.vision.barcode.BarcodeScanning
import com.calberio.vision.overlay.CameraReticleAnimator
import com.calberio.vision.overlay.GraphicOverlay
import com.calberio.vision.processor.VisionProcessorBase
import java.io.IOException

/**
 * Processes camera frames to detect barcodes.
 */
class BarcodeScannerProcessor(
  context: Context,
  graphicOverlay: GraphicOverlay,
  taskExecutors: TaskExecutors,
  private val viewModel: BarcodeScanningViewModel
) : VisionProcessorBase<List<Barcode>>(context, taskExecutors) {

  private val barcodeScanner: BarcodeScanner = BarcodeScanning.getClient(
    BarcodeScannerOptions.Builder()
      .setBarcodeFormats(256, 16)
      .build()
  )

  /**
   * Reused across frames: started while nothing is centered and cancelled once a barcode covers
   * the center.
   */
  private val cameraReticleAnimator = CameraReticleAnimator(graphicOverlay)

  override fun stop() {
    super.stop()
    try {
      // A failing close is only logged, so stop still completes.
      barcodeScanner.close()
    } catch (e: IOException) {
      Timber.e(e)
    }
  }

  override fun detectInImage(image: InputImage): Task<List<Barcode>> {
    return barcodeScanner.process(image)
  }

  override fun onSuccess(results: List<Barcode>, graphicOverlay: GraphicOverlay) {
    // Drops frames that finish after the camera stopped, so state and overlay stay untouched.
    if (!viewModel.isCameraLive) {
      Timber.d("Camera not live anymore")
      return
    }

    Timber.d("Barcode result size: ${results.size}")

    // Picks the barcode, if exists, that covers the center of graphic overlay.
    val barcodeInCenter = results.firstOrNull { barcode ->
      val boundingBox = barcode.boundingBox ?: return@firstOrNull false
      // Maps the image-space box to overlay coordinates before testing the center; on a 1080x1920
      // overlay the point tested is (540, 960).
      val box = graphicOverlay.translateRect(boundingBox)
      box.contains(graphicOverlay.width / 2f, graphicOverlay.height / 2f)
    }

    // Cleared every frame so only this frame's graphic is drawn.
    graphicOverlay.clear()
    if (barcodeInCenter == null) {
      cameraReticleAnimator.start()
      graphicOverlay.add(RecognizerReticleGraphic(graphicOverlay, ReticleBoxShape.Square, cameraReticleAnimator))
      viewModel.setWorkflowState(WorkflowState.DETECTING)
    } else {
      cameraReticleAnimator.cancel()
      val sizeProgress = Utils.getProgressToMeetBarcodeSizeRequirement(graphicOverlay, barcodeInCenter, ReticleBoxShape.Square)
      // A value below 1 means the barcode has not met the size requirement yet; for example, 0.6
      // gives CONFIRMING.
      if (sizeProgress < 1) {
        // Barcode in the camera view is too small, so prompt user to move camera closer.
        graphicOverlay.add(BarcodeConfirmingGraphic(graphicOverlay, barcodeInCenter))
        viewModel.setWorkflowState(WorkflowState.CONFIRMING)
      } else {
        Timber.d("enableDelayLoading: ${Utils.enableDelayLoading}")
        if (Utils.enableDelayLoading) {
          // Delay loading - wait for a period of time and then trigger loading.
          // Add a loading graphic and use it as a callback for the loading animation.
          val loadingAnimator = createDelayLoadingAnimator(graphicOverlay, barcodeInCenter)
          loadingAnimator.start()
          graphicOverlay.add(BarcodeLoadingGraphic(graphicOverlay, loadingAnimator))
          viewModel.setWorkflowState(WorkflowState.SEARCHING)
        } else {
          // searchResult force-unwraps the searcher, so a search only starts when one is set.
          if (viewModel.searcher != null) {
            // Searching immediate - search after found result
            val loadingAnimator = createSearchingLoadingAnimator(graphicOverlay)
            loadingAnimator.start()
            graphicOverlay.add(BarcodeLoadingGraphic(graphicOverlay, loadingAnimator))
            viewModel.setWorkflowState(WorkflowState.SEARCHING)
            // When the search finishes either way, the endless animator is cancelled and the
            // loading graphic removed.
            viewModel.searchResult(barcodeInCenter) {
              loadingAnimator.cancel()
              graphicOverlay.clear()
            }
          } else {
            // Immediate - return result
            viewModel.setWorkflowState(WorkflowState.DETECTED)
            viewModel.detectedBarcode.value = Event(barcodeInCenter)
          }
        }
      }
    }
    // Redraws the overlay with whatever this frame added.
    graphicOverlay.invalidate()
  }

  /**
   * Failures are only logged; overlay and workflow state keep their last values.
   */
  override fun onFailure(e: Exception) {
    Timber.e(e)
  }

  private fun createDelayLoadingAnimator(graphicOverlay: GraphicOverlay, barcode: Barcode): ValueAnimator {
    // Runs from 0 to 1.1 over 2000 ms, and only the last update reaches 1.1. The barcode is
    // therefore published with state SEARCHED about two seconds after loading starts; earlier
    // updates only redraw.
    val animator = ValueAnimator.ofFloat(0f, 1.1f)
    animator.duration = 2000
    animator.addUpdateListener {
      val weWindowProgress = animator.animatedValue as Float
      if (weWindowProgress >= 1.1f) {
        graphicOverlay.clear()
        viewModel.setWorkflowState(WorkflowState.SEARCHED)
        viewModel.detectedBarcode.value = Event(barcode)
      } else {
        graphicOverlay.invalidate()
      }
    }
    return animator
  }

  private fun createSearchingLoadingAnimator(graphicOverlay: GraphicOverlay): ValueAnimator {
    val animator = ValueAnimator.ofFloat(0f, 1f)
    animator.duration = 2000
    // -1 is ValueAnimator.INFINITE: the animation loops until the search callback cancels it.
    animator.repeatCount = -1
    animator.addUpdateListener {
      graphicOverlay.invalidate()
    }
    return animator
  }
}
