/*
 * Fits the shared camera screen to payment cards: it wires the close and torch buttons, feeds
 * analysed frames to CreditCardScannerProcessor, and observes the view model. Binding waits until
 * both the camera provider and the permissions are ready, whichever comes last; a card detected
 * through the view model freezes the preview, sets the result and finishes.
 */
package com.calberio.feature.creditcardscanning

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.core.content.ContextCompat
import com.calberio.feature.creditcardscanning.creditcarddetection.CreditCardScannerProcessor
import com.calberio.feature.recognizer.BaseRecognizerActivity
import com.calberio.feature.recognizer.R
import com.calberio.feature.recognizer.RecognizerPermission
import com.calberio.feature.recognizer.databinding.CreditCardScannerLayoutBinding
import com.calberio.log.Timber
import com.calberio.sdk.result.observeEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Reads a payment card with the camera. The first card read ends the screen with
 * [Activity.RESULT_OK] and the card ([com.calberio.vision.creditcard.CreditCardInfo]) under
 * [CREDIT_CARD_OBJECT]; closing it gives [Activity.RESULT_CANCELED].
 */
class CreditCardScanningActivity :
    BaseRecognizerActivity<CreditCardScannerLayoutBinding, CreditCardScanningViewModel>() {

    override val viewModel: CreditCardScanningViewModel by viewModel()

    override lateinit var binding: CreditCardScannerLayoutBinding

    override fun inflate(inflater: LayoutInflater) = CreditCardScannerLayoutBinding.inflate(inflater)

    override fun setView() {
        binding.closeButton.setOnClickListener { finish() }
        binding.flashButton.setOnClickListener {
            // Nothing happens before a camera is bound or on a device without flash; the button's
            // selected state is flipped first and then passed to enableTorch as the wanted torch
            // state.
            camera?.let { camera ->
                if (camera.cameraInfo.hasFlashUnit()) {
                    binding.flashButton.isSelected = !binding.flashButton.isSelected
                    camera.cameraControl.enableTorch(binding.flashButton.isSelected)
                }
            }
        }
    }

    override fun setViewModel() {
        // Covers the case where permissions were granted before the provider arrived;
        // onPermissionsReady covers the opposite order.
        viewModel.processCameraProvider.observe(this) { cameraProvider = it; if (permissionsAreReady) bindAllCameraUseCases() }
        viewModel.detectedCreditCard.observeEvent(this) { card ->
            stopCameraPreview()
            setResult(Activity.RESULT_OK, Intent().putExtra(CREDIT_CARD_OBJECT, card))
            finish()
        }
    }

    override fun bindAnalysisUseCase() {
        // On a repeat call the old analysis is unbound and the old processor stopped first, so one
        // processor handles frames at a time.
        val cameraProvider = cameraProvider ?: return
        analysisUseCase?.let { cameraProvider.unbind(it) }
        imageProcessor?.stop()
        imageProcessor = CreditCardScannerProcessor(this, binding.cameraPreviewGraphicOverlay, taskExecutors, viewModel)
        // The new processor's overlay must learn the frame size again, which the first analysed
        // frame does below.
        needUpdateGraphicOverlayImageSourceInfo = true
        val analysis = ImageAnalysis.Builder().build()
        analysis.setAnalyzer(ContextCompat.getMainExecutor(this)) { imageProxy ->
            if (needUpdateGraphicOverlayImageSourceInfo) {
                binding.cameraPreviewGraphicOverlay.setCameraInfo(imageProxy.width, imageProxy.height)
                needUpdateGraphicOverlayImageSourceInfo = false
            }
            // An exception thrown for one frame is logged here instead of escaping the analyzer
            // callback.
            try {
                imageProcessor?.processImageProxy(imageProxy, binding.cameraPreviewGraphicOverlay)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        // Bound with the same back camera and lifecycle as the preview from bindPreviewUseCase.
        cameraProvider.bindToLifecycle(this, cameraSelector, analysis)
        analysisUseCase = analysis
    }

    override fun onSurfaceProviderReceived(provider: Preview) {
        provider.setSurfaceProvider(binding.previewView.surfaceProvider)
    }

    override fun permissions() = arrayOf(
        RecognizerPermission(
            name = Manifest.permission.CAMERA,
            rationale = getString(R.string.permission_camera_rationale_arbitrary, getString(R.string.recognizer_reason_scan_card)),
            mandatoryRationale = getString(R.string.no_camera_permission),
        )
    )

    companion object {
        const val CREDIT_CARD_OBJECT = "CREDIT_CARD_OBJECT"
    }
}
