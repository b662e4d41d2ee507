/*
 * Shares the camera plumbing of the scanner screens. onCreate inflates the binding, lets the
 * subclass set up views and observers, then checks the permissions; the permission path and the
 * provider observer each bind only when the other has already happened, so binding starts once
 * both are ready. The preview is built once and kept until stopCameraPreview, while the analysis
 * binding and its processor are left to subclasses, which use the fields here.
 */
package com.calberio.feature.recognizer

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.LifecycleCameraProvider
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.calberio.commonservices.TaskExecutors
import com.calberio.feature.recognizer.data.WorkflowState
import com.calberio.vision.processor.VisionProcessorBase

/**
 * A camera screen that feeds its frames to a vision processor. It asks for the [permissions]
 * first; once they are granted and the camera provider has come from the view model, the preview
 * and the analysis are bound to this screen's lifecycle.
 *
 * A refused permission ends the screen with [Activity.RESULT_CANCELED] and the permission's name
 * under [MISSING_PERMISSION], after its mandatory rationale was shown.
 */
abstract class BaseRecognizerActivity<B : ViewBinding, VM : BaseRecognizerViewModel> : AppCompatActivity() {

    abstract val viewModel: VM
    abstract var binding: B

    abstract fun inflate(inflater: LayoutInflater): B
    abstract fun setView()
    abstract fun setViewModel()
    abstract fun bindAnalysisUseCase()
    abstract fun onSurfaceProviderReceived(provider: Preview)
    abstract fun permissions(): Array<RecognizerPermission>

    /**
     * Null until the view model delivers one; bind steps return early while it is null.
     */
    protected var cameraProvider: LifecycleCameraProvider? = null
    protected var camera: Camera? = null
    protected val cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    protected var analysisUseCase: ImageAnalysis? = null
    private var previewUseCase: Preview? = null
    protected var imageProcessor: VisionProcessorBase<*>? = null
    /**
     * Set with each new processor so the next analysed frame passes its size to the overlay.
     */
    protected var needUpdateGraphicOverlayImageSourceInfo = false
    protected val taskExecutors by lazy { TaskExecutors(ContextCompat.getMainExecutor(this)) }

    protected var currentWorkflowState: WorkflowState? = null
    /** True while the screen shows an error: workflow changes wait until the user dismisses it. */
    protected var onErrorState = false

    protected var permissionsAreReady = false
        private set

    /**
     * Registered while the activity is constructed, as the result API requires before it starts;
     * among refused permissions, the first in permissions() order is the one reported.
     */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        val refused = permissions().firstOrNull { granted[it.name] == false }
        if (refused == null) onPermissionsReady() else refuse(refused)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        setView()
        setViewModel()

        val missing = permissions().filter {
            ContextCompat.checkSelfPermission(this, it.name) != PackageManager.PERMISSION_GRANTED
        }
        // A rationale is due only after an earlier refusal; without one, the system prompt opens
        // straight away.
        val explained = missing.firstOrNull { shouldShowRequestPermissionRationale(it.name) }
        when {
            missing.isEmpty() -> onPermissionsReady()
            // Not cancelable, so OK is the only way on, and it asks again for every missing
            // permission, not only the explained one.
            explained != null -> AlertDialog.Builder(this)
                .setMessage(explained.rationale)
                .setPositiveButton(android.R.string.ok) { _, _ -> permissionRequest.launch(missing.map { it.name }.toTypedArray()) }
                .setCancelable(false)
                .show()
            else -> permissionRequest.launch(missing.map { it.name }.toTypedArray())
        }
    }

    private fun onPermissionsReady() {
        permissionsAreReady = true
        // If the provider has not come yet, its observer binds when it does.
        if (cameraProvider != null) bindAllCameraUseCases()
    }

    private fun refuse(permission: RecognizerPermission) {
        AlertDialog.Builder(this)
            .setMessage(permission.mandatoryRationale)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener {
                setResult(Activity.RESULT_CANCELED, Intent().putExtra(MISSING_PERMISSION, permission.name))
                finish()
            }
            .show()
    }

    protected fun bindAllCameraUseCases() {
        bindPreviewUseCase()
        bindAnalysisUseCase()
    }

    /** Shows the camera again (a no-op while it shows), and frames are analysed again. */
    protected fun bindPreviewUseCase() {
        val cameraProvider = cameraProvider ?: return
        if (!permissionsAreReady) return
        // Example: after stopCameraPreview this builds and binds a fresh preview; while one is
        // bound it only sets isCameraLive again.
        if (previewUseCase == null) {
            val preview = Preview.Builder().build()
            onSurfaceProviderReceived(preview)
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview)
            previewUseCase = preview
        }
        viewModel.isCameraLive = true
    }

    /** Freezes the camera: the preview goes, and frames still coming are dropped. */
    protected fun stopCameraPreview() {
        // The analysis use case and camera stay bound; only the preview is released.
        previewUseCase?.let { cameraProvider?.unbind(it) }
        previewUseCase = null
        viewModel.isCameraLive = false
    }

    override fun onDestroy() {
        // The processor is not lifecycle-bound like the use cases, so it is stopped here.
        imageProcessor?.stop()
        super.onDestroy()
    }

    companion object {
        /** The result extra naming the permission that was refused. */
        const val MISSING_PERMISSION = "MISSING_PERMISSION"
    }
}
