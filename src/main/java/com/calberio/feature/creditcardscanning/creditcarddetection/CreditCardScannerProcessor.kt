/*
 * Runs camera frames through a credit card scanner and turns its results into overlay graphics and
 * view model updates. The base class calls detectInImage for a frame, then onSuccess with the card
 * list or onFailure with the error. With no card, onSuccess shows an animated reticle and sets
 * DETECTING. With a card, it outlines the first card's number and validity areas, stops the
 * reticle and, on entering DETECTED, publishes the card. The two box graphics are created on first
 * use and reused across frames, and stop closes the scanner.
 */
package com.calberio.feature.creditcardscanning.creditcarddetection

import android.content.Context
import android.graphics.Rect

import com.calberio.commonservices.Task
import com.calberio.commonservices.TaskExecutors
import com.calberio.feature.creditcardscanning.CreditCardScanningViewModel
import com.calberio.feature.recognizer.data.WorkflowState
import com.calberio.feature.recognizer.graphics.RecognizerReticleGraphic
import com.calberio.feature.recognizer.graphics.ReticleBoxShape
import com.calberio.log.Timber
import com.calberio.sdk.result.Event
import com.calberio.vision.InputImage
import com.calberio.vision.creditcard.CreditCardInfo
import com.calberio.vision.creditcard.CreditCardScanner
import com.calberio.vision.creditcard.CreditCardScanning
import com.calberio.vision.overlay.CameraReticleAnimator
import com.calberio.vision.overlay.GraphicOverlay
import com.calberio.vision.processor.VisionProcessorBase

/** Processor for the credit card scanner detector.  */
class CreditCardScannerProcessor(
    context: Context,
    graphicOverlay: GraphicOverlay,
    taskExecutors: TaskExecutors,
    private val viewModel: CreditCardScanningViewModel
) : VisionProcessorBase<List<CreditCardInfo>>(
    context,
    taskExecutors
) {

    private val creditCardScanner: CreditCardScanner = CreditCardScanning.getClient()
    private val cameraReticleAnimator = CameraReticleAnimator(graphicOverlay)
    private var numberBox: RectOverlayGraphic? = null
    private var validityBox: RectOverlayGraphic? = null

    override fun stop() {
        super.stop()
        // A failure while closing is only logged, so stop does not throw after the base class has
        // already stopped.
        runCatching {
            creditCardScanner.close()
        }.onFailure {
            Timber.e(it)
        }
    }

    override fun detectInImage(image: InputImage): Task<List<CreditCardInfo>> {
        return creditCardScanner.process(image)
    }
    override fun onSuccess(results: List<CreditCardInfo>, graphicOverlay: GraphicOverlay) {
        // don't draw anything while the camera isn't live
        if (viewModel.isCameraLive.not()) {
            return
        }
        // The overlay is cleared every frame, so numberBox and validityBox are added again on
        // each frame that finds a card.
        graphicOverlay.clear()
        // An empty list means no card in this frame, so the animated reticle replaces any boxes
        // left from earlier frames.
        if (results.isEmpty()) {
            cameraReticleAnimator.start()

            graphicOverlay.add(
                RecognizerReticleGraphic(
                    graphicOverlay,
                    ReticleBoxShape.Rectangle,
                    cameraReticleAnimator
                )
            )
            viewModel.setWorkflowState(WorkflowState.DETECTING)
        } else {
            // Only the first card is outlined and published, and any further results are ignored.
            results.first().let { creditCardInfo ->

                numberBox?.apply {
                    // A missing bounding box becomes an empty Rect, so the graphic is still added
                    // but draws a zero-size box.
                    rect = creditCardInfo.numberBoundingBox ?: Rect()
                    graphicOverlay.add(this)
                } ?: run {
                    numberBox = RectOverlayGraphic(graphicOverlay, creditCardInfo.numberBoundingBox ?: Rect()).also {
                        graphicOverlay.add(it)
                    }
                }

                validityBox?.apply {
                    rect = creditCardInfo.validityBoundingBox ?: Rect()
                    graphicOverlay.add(this)
                } ?: run {
                    validityBox = RectOverlayGraphic(graphicOverlay, creditCardInfo.validityBoundingBox ?: Rect()).also {
                        graphicOverlay.add(it)
                    }
                }
            }
            cameraReticleAnimator.cancel()

            // This fires only on the change into DETECTED, so later frames showing a card post no
            // new event until the state is set to something else.
            if (viewModel.workflowState.value != WorkflowState.DETECTED) {
                viewModel.setWorkflowState(WorkflowState.DETECTED)
                viewModel.working = true
                viewModel.detectedCreditCard.value = Event(results.first())
            }
        }

        // Requests a redraw so the cleared and re-added graphics appear.
        graphicOverlay.invalidate( )
    }

    override fun onFailure(e: Exception) {
        Timber.e(e)
    }
}
