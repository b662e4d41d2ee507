/*
 * Shows a live camera screen that scans barcodes and hands the result back to the calling
 * activity, with an optional field for typing a code by hand. Intent extras supply the view
 * model's searcher name and parameters, the title, the subtitle, whether the manual-input button
 * shows, and an optional information fragment. The view model's workflow state drives the prompt
 * chip, starting or stopping the preview, and an indefinite error snackbar. Its detected-barcode
 * and searched-item events each finish the activity with RESULT_OK. Camera frames are analysed on
 * the main executor by a BarcodeScannerProcessor linked to the same view model. The camera
 * provider, selector, permission flow and preview binding come from BaseRecognizerActivity.
 */
package com.calberio.feature.barcode

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import com.calberio.core.util.getFragmentWithName
import com.calberio.core.util.views.ViewOutlineProvider
import com.calberio.core.util.views.setMaxLines
import com.calberio.core.util.views.withTextColor
import com.calberio.feature.barcode.barcodedetection.BarcodeScannerProcessor
import com.calberio.feature.recognizer.BaseRecognizerActivity
import com.calberio.feature.recognizer.R
import com.calberio.feature.recognizer.RecognizerPermission
import com.calberio.feature.recognizer.data.WorkflowState
import com.calberio.feature.recognizer.databinding.ActivityVisionCameraxLivePreviewBinding
import com.calberio.log.Timber
import com.calberio.sdk.result.observeEvent
import com.calberio.sdk.tools.KeyboardTools
import com.`is`.android.sharedextensions.dp2px
import com.`is`.android.sharedextensions.getCompatColor
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class BarcodeScanningActivity :
    BaseRecognizerActivity<ActivityVisionCameraxLivePreviewBinding, BarcodeScanningViewModel>() {

    /**
     * Koin builds the view model lazily from intent extras. A missing searcher name becomes an
     * empty string, so the first parameter is never null. The parcelable parameters may be null.
     */
    override val viewModel: BarcodeScanningViewModel by viewModel {
        val searcherName = intent.getStringExtra("INTENT_SCAN_SEARCHER_NAME") ?: ""
        val searcherParams = intent.getParcelableExtra<Parcelable>("INTENT_SCAN_SEARCHER_PARAMETERS")
        Timber.d(
            """Creating BarcodeScanningViewModel with : 
            |searcherName : $searcherName
            |searcherParams : $searcherParams
        """.trimMargin()
        )
        parametersOf(searcherName, searcherParams)
    }

    override lateinit var binding: ActivityVisionCameraxLivePreviewBinding

    override fun setView() {
        setupQrcodeInputAnimation()

        // Done sends back the typed text, even when it is empty, under the same BARCODE_OBJECT key
        // as a scanned code. The caller therefore reads one key for both paths. Returning true
        // consumes the action; any other action falls through as unhandled.
        binding.codeEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardTools.hideKeyboard(this@BarcodeScanningActivity)
                val returnIntent = Intent()
                returnIntent.putExtra("BARCODE_OBJECT", binding.codeEditText.text.toString())
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
                return@setOnEditorActionListener true
            }
            false
        }

        binding.closeButton.setOnClickListener {
            onBackPressed()
        }

        // The button's selected state doubles as the torch state. It flips only when a camera is
        // bound and reports a flash unit; otherwise a tap does nothing.
        binding.flashButton.setOnClickListener {
            camera?.let { camera ->
                if (camera.cameraInfo.hasFlashUnit()) {
                    binding.flashButton.isSelected = !binding.flashButton.isSelected
                    camera.cameraControl.enableTorch(binding.flashButton.isSelected)
                }
            }
        }

        // These settings apply only when the intent has extras; without them each view keeps its
        // layout defaults.
        intent?.extras?.run {

            val title: String? = getString("BARCODE_TITLE")?.also {
                binding.title.setText(it)
            }
            // A string title takes priority. The resource-id title is read only when no string is
            // given, and 0 (getInt's default) counts as absent.
            if (title == null) {
                getInt("INTENT_BARCODE_RES_TITLE", 0).takeUnless { it == 0 }?.also {
                    binding.title.setText(resources.getString(it))
                }
            }

            getString("BARCODE_SUB_TITLE")?.let {
                binding.summary.visibility = View.VISIBLE
                binding.summary.setText(it)
            }

            // The manual-entry button is shown only when the flag is explicitly true.
            val qrcodeInputFeatureFlag = getBoolean("BARCODE_HANDWRITTEN_QRCODE", false)
            binding.inputQrCode.visibility = if (qrcodeInputFeatureFlag) View.VISIBLE else View.GONE
        }

        // The extra names a class that is created by reflection. It must have a no-argument
        // constructor and be a NavigationFragment, or this throws. The card's top corners are
        // clipped to a 20 dp radius first.
        intent.getStringExtra("INTENT_INFORMATION_FRAGMENT")?.let { fragmentClass ->
            binding.cardViewWithInfoFragment.apply {
                clipToOutline = true
                outlineProvider = ViewOutlineProvider.corneredTopBounds(binding.root.context.dp2px(20))
            }

            val infoFragment = fragmentClass.getFragmentWithName().newInstance() as NavigationFragment

            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, infoFragment)
                .commit()
        }
    }

    /**
     * Tapping the button widens it from its current width to 3.2 times that width over 300 ms, for
     * example 100 px to 320 px. It fades from full to zero alpha as animatedFraction goes from 0
     * to 1. The same layoutParams object is changed on every frame, so requestLayout is needed for
     * the new width to take effect.
     */
    private fun setupQrcodeInputAnimation() {
        binding.inputQrCode.setOnClickListener { view ->
            val cachedWidth = view.width
            val params = view.layoutParams
            ValueAnimator.ofInt(cachedWidth, (cachedWidth * 3.2f).toInt()).apply {
                setTarget(view)
                interpolator = LinearInterpolator()
                duration = 300L
                addUpdateListener { animation ->
                    params.width = animation.animatedValue as Int
                    view.alpha = 1 - animation.animatedFraction
                    view.requestLayout()
                }
                start()
            }

            // Alongside the widening button, the input row is made visible and faded in over 500
            // ms. Only when that finishes is the keyboard forced open and the edit text focused.
            binding.codeInput.animate()
                .setInterpolator(LinearInterpolator())
                .alpha(1f)
                .setDuration(500)
                .withStartAction {
                    binding.codeInput.isVisible = true
                }
                .withEndAction {
                    val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                    binding.codeEditText.requestFocus()
                }.start()
        }
    }

    override fun setViewModel() {
        // The provider is cached every time, but use cases are bound only once permissions are
        // ready.
        viewModel.processCameraProvider.observe(this) { cameraProvider = it; if (permissionsAreReady) bindAllCameraUseCases() }
        viewModel.workflowState.observe(this) { workflowState ->
            if (workflowState == null || currentWorkflowState == workflowState) return@observe
            if (onErrorState) return@observe

            currentWorkflowState = workflowState
            Timber.d("Current workflow state: ${currentWorkflowState!!.name}")
            when (workflowState) {
                // The chip is hidden but its text is set, so it reads correctly once CONFIRMING or
                // a retry makes it visible.
                WorkflowState.DETECTING -> {
                    binding.promptChip.visibility = View.GONE
                    binding.promptChip.setText(R.string.qrcode_point_at_qrcode)
                    bindPreviewUseCase()
                }
                WorkflowState.CONFIRMING -> {
                    binding.promptChip.visibility = View.VISIBLE
                    binding.promptChip.setText(R.string.qrcode_move_camera_closer)
                    bindPreviewUseCase()
                }
                WorkflowState.SEARCHING -> {
                    binding.promptChip.visibility = View.VISIBLE
                    binding.promptChip.setText(R.string.qrcode_searching)
                    stopCameraPreview()
                }
                WorkflowState.NOT_FOUND -> {
                    // Setting the flag before showing the snackbar blocks further workflow states
                    // from changing the UI behind it.
                    onErrorState = true
                    binding.promptChip.visibility = View.GONE
                    binding.cardViewWithInfoFragment.animate().alpha(0.0f).start()

                    // The snackbar stays until the user taps retry. Retry clears the flag,
                    // restores the chip and card, and pushes DETECTING. That state passes the
                    // duplicate check because the current state is still NOT_FOUND.
                    Snackbar.make(
                        /* view = */ binding.root as View,
                        /* text = */ viewModel.errorName ?: getString(R.string.error_generic),
                        /* duration = */ Snackbar.LENGTH_INDEFINITE
                    ).withTextColor(Color.WHITE).setBackgroundTint(this@BarcodeScanningActivity.getCompatColor(R.color.red_error))
                        .setAction(R.string.retry) {
                            onErrorState = false
                            binding.promptChip.visibility = View.VISIBLE
                            binding.cardViewWithInfoFragment.animate().alpha(1.0f).start()
                            viewModel.setWorkflowState(WorkflowState.DETECTING)
                        }.setMaxLines(4).setActionTextColor(Color.WHITE).show()
                }
                WorkflowState.DETECTED -> {
                    binding.promptChip.visibility = View.GONE
                    stopCameraPreview()
                }
                else -> {
                    binding.promptChip.visibility = View.GONE
                }
            }
        }

        // A detected barcode ends the screen with its displayValue under BARCODE_OBJECT.
        viewModel.detectedBarcode.observeEvent(this) { barcode ->
            val returnIntent = Intent()
            returnIntent.putExtra("BARCODE_OBJECT", barcode.displayValue)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }

        // A search result uses a separate key, RESULT_SEARCHED_OBJECT, so the caller can tell it
        // apart from a raw barcode.
        viewModel.detectedSearchedItem.observeEvent(this) { searchedItem ->
            val returnIntent = Intent()
            returnIntent.putExtra("RESULT_SEARCHED_OBJECT", searchedItem)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
    }

    override fun inflate(inflater: LayoutInflater) = ActivityVisionCameraxLivePreviewBinding.inflate(inflater)

    /**
     * Without a provider, nothing is bound. On rebinding, the old analysis use case is unbound and
     * the old processor stopped before new ones are made, so two analyzers never run at once.
     */
    override fun bindAnalysisUseCase() {
        val cameraProvider = cameraProvider ?: return
        analysisUseCase?.let { cameraProvider.unbind(it) }
        imageProcessor?.stop()

        val context = this
        imageProcessor = BarcodeScannerProcessor(context as Context, binding.cameraPreviewGraphicOverlay, taskExecutors = taskExecutors, viewModel = viewModel)

        // This makes the first analysed frame pass its width and height to the overlay once; later
        // frames skip that step.
        needUpdateGraphicOverlayImageSourceInfo = true

        // create the analysis use case from its builder
        val analysisUseCaseSetup = ImageAnalysis.Builder().build()

        // With the main executor, analysis runs on the UI thread, so the overlay and view model
        // are touched from that thread.
        val myExecutor = ContextCompat.getMainExecutor(context)

        // set the analyzer that feeds each frame to the image processor
        analysisUseCaseSetup.setAnalyzer(myExecutor) { imageProxy ->
            if (needUpdateGraphicOverlayImageSourceInfo) {
                binding.cameraPreviewGraphicOverlay.setCameraInfo(imageProxy.width, imageProxy.height)
                needUpdateGraphicOverlayImageSourceInfo = false
            }
            // Errors from a frame are logged rather than thrown, so one bad frame does not break
            // the analyzer callback.
            try {
                imageProcessor?.processImageProxy(imageProxy, binding.cameraPreviewGraphicOverlay)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        // bind to lifecycle
        cameraProvider.bindToLifecycle(this, cameraSelector, analysisUseCaseSetup)

        // The use case is kept so the next call can unbind it.
        analysisUseCase = analysisUseCaseSetup
    }

    override fun onSurfaceProviderReceived(provider: Preview) { provider.setSurfaceProvider(binding.previewView.surfaceProvider) }

    /**
     * Camera permission is always requested. Fine location is added only when the resource flag is
     * true, giving one or two entries. Each entry has a rationale and a message for when it is
     * refused.
     */
    override fun permissions(): Array<RecognizerPermission> {
        val permissions = arrayOf(
            RecognizerPermission(
                name = Manifest.permission.CAMERA,
                rationale = getString(R.string.permission_camera_rationale_arbitrary, getString(R.string.permission_reason_validate_contract)),
                mandatoryRationale = getString(R.string.no_camera_permission)
            )
        )
        return permissions + if (resources.getBoolean(R.bool.qrcode_shall_request_location)) arrayOf(
            RecognizerPermission(
                name = Manifest.permission.ACCESS_FINE_LOCATION,
                rationale = getString(R.string.permission_location_rationale_arbitrary, getString(R.string.permission_reason_validate_contract)),
                mandatoryRationale = getString(R.string.no_location_permission)
            ),
        ) else emptyArray()
    }
}
