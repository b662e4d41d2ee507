// STAND-IN for the device's camera: this build runs on no phone, so there is no camera to open.
// ImageCamera is a CameraX camera provider that films a picture ([show]): while a screen that
// bound an ImageAnalysis to it is started, it hands that use case a frame of the picture ten
// times a second, as a YUV_420_888 ImageProxy like a phone's camera gives. Everything from
// CameraX's ImageAnalysis on (its frame queue, the analyzer's executor, the app's processors and
// the decoders) runs as on a phone. The preview shows nothing and there is no flash.
package fr.torrolix.stubs.camera

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.os.Handler
import android.os.Looper
import android.view.Surface
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraPresenceListener
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.ConcurrentCamera
import androidx.camera.core.ExperimentalSessionConfig
import androidx.camera.core.ExposureState
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.SessionConfig
import androidx.camera.core.UseCase
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ZoomState
import androidx.camera.core.impl.CameraConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.lifecycle.LifecycleCameraProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import java.nio.ByteBuffer
import java.util.concurrent.Executor

class ImageCamera : LifecycleCameraProvider {

    private val handler = Handler(Looper.getMainLooper())
    private val bound = mutableMapOf<UseCase, LifecycleOwner>()
    private var scene: Planes = Planes.of(emptyScene())
    private var filming = false

    /** What the camera sees from now on. */
    fun show(picture: Bitmap) {
        scene = Planes.of(picture)
    }

    /**
     * The selector is ignored, and binding a use case already bound to another owner just moves it
     * to the new one. CameraX's ProcessCameraProvider instead throws when no camera matches, when
     * the use case belongs to another lifecycle, or when called off the main thread.
     */
    override fun bindToLifecycle(owner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase?): Camera {
        useCases.filterNotNull().forEach { useCase ->
            bound[useCase] = owner
            // What a camera session does as it starts: the use case builds its frame analyzer
            // from its settings (back-pressure, format, the app's analyzer), which is attached.
            if (useCase is ImageAnalysis) {
                useCase.call("recreateImageAnalysisAbstractAnalyzer")
                analyzer(useCase).call("attach")
            }
        }
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) bound.keys.removeAll { bound[it] == owner }
        })
        if (!filming) {
            filming = true
            handler.post(::film)
        }
        return camera
    }

    override fun unbind(vararg useCases: UseCase?) {
        useCases.forEach { bound.remove(it) }
    }

    override fun unbindAll() = bound.clear()

    override fun isBound(useCase: UseCase) = useCase in bound

    // One frame to every analysis whose screen is started, then the next one in 100 ms.
    private fun film() {
        val analyses = bound.filterKeys { it is ImageAnalysis }
        if (analyses.isEmpty()) {
            filming = false
            return
        }
        analyses.forEach { (useCase, owner) ->
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                (analyzer(useCase as ImageAnalysis) as ImageReaderProxy.OnImageAvailableListener)
                    .onImageAvailable(Reader(scene.frame()))
            }
        }
        handler.postDelayed(::film, 100)
    }

    // CameraX's analyzer of the use case: the camera session hands it its frames.
    private fun analyzer(useCase: ImageAnalysis): Any =
        ImageAnalysis::class.java.getDeclaredField("mImageAnalysisAbstractAnalyzer")
            .apply { isAccessible = true }.get(useCase)!!

    private fun Any.call(method: String) {
        var type: Class<*>? = javaClass
        while (type != null) {
            type.declaredMethods.firstOrNull { it.name == method && it.parameterCount == 0 }?.let {
                it.isAccessible = true
                it.invoke(this)
                return
            }
            type = type.superclass
        }
    }

    private fun emptyScene() = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }

    /** A picture as the three planes of a YUV_420_888 frame (full-range BT.601). */
    private class Planes(val width: Int, val height: Int, val y: ByteArray, val u: ByteArray, val v: ByteArray) {
        fun frame(): ImageProxy = Frame(this, System.nanoTime())

        companion object {
            fun of(picture: Bitmap): Planes {
                val width = picture.width
                val height = picture.height
                val pixels = IntArray(width * height)
                picture.getPixels(pixels, 0, width, 0, 0, width, height)
                val chromaWidth = (width + 1) / 2
                val y = ByteArray(width * height)
                val u = ByteArray(chromaWidth * ((height + 1) / 2))
                val v = ByteArray(u.size)
                for (row in 0 until height) for (col in 0 until width) {
                    val pixel = pixels[row * width + col]
                    val r = Color.red(pixel)
                    val g = Color.green(pixel)
                    val b = Color.blue(pixel)
                    y[row * width + col] = (0.299 * r + 0.587 * g + 0.114 * b).toInt().coerceIn(0, 255).toByte()
                    if (row % 2 == 0 && col % 2 == 0) {
                        val chroma = (row / 2) * chromaWidth + col / 2
                        u[chroma] = (-0.169 * r - 0.331 * g + 0.5 * b + 128).toInt().coerceIn(0, 255).toByte()
                        v[chroma] = (0.5 * r - 0.419 * g - 0.081 * b + 128).toInt().coerceIn(0, 255).toByte()
                    }
                }
                return Planes(width, height, y, u, v)
            }
        }
    }

    private class Frame(private val planes: Planes, private val timestamp: Long) : ImageProxy {
        private var cropRect = Rect(0, 0, planes.width, planes.height)

        override fun getWidth() = planes.width
        override fun getHeight() = planes.height
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getCropRect() = cropRect
        override fun setCropRect(rect: Rect?) {
            cropRect = rect ?: Rect(0, 0, planes.width, planes.height)
        }
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(
            Plane(planes.y, planes.width), Plane(planes.u, (planes.width + 1) / 2), Plane(planes.v, (planes.width + 1) / 2)
        )
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp(): Long = this@Frame.timestamp
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {
                exifBuilder.setOrientationDegrees(0)
            }
        }
        override fun getImage(): Image? = null
        /**
         * Closing releases nothing, since every frame shares the arrays built by show. A camera's
         * ImageProxy.close hands its buffer back to the reader.
         */
        override fun close() = Unit
    }

    private class Plane(private val data: ByteArray, private val rowStride: Int) : ImageProxy.PlaneProxy {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(data).asReadOnlyBuffer()
    }

    /** The camera session's image reader, holding one frame. */
    private class Reader(private var frame: ImageProxy?) : ImageReaderProxy {
        override fun acquireLatestImage() = frame.also { frame = null }
        override fun acquireNextImage() = acquireLatestImage()
        override fun close() = Unit
        override fun getWidth() = frame?.width ?: 0
        override fun getHeight() = frame?.height ?: 0
        override fun getImageFormat() = ImageFormat.YUV_420_888
        override fun getMaxImages() = 1
        override fun getSurface(): Surface? = null
        /**
         * The listener is dropped: film calls the analyzer itself rather than the reader notifying
         * it.
         */
        override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) = Unit
        override fun clearOnImageAvailableListener() = Unit
    }

    private val camera = object : Camera {
        override fun getCameraInfo(): CameraInfo = info
        override fun getCameraControl(): CameraControl = unsupported()
        override fun getExtendedConfig(): CameraConfig = unsupported()
    }

    private val info = object : CameraInfo {
        override fun hasFlashUnit() = false
        // Always 0, where a phone's camera reports how its sensor is mounted, so frames here are
        // never rotated.
        override fun getSensorRotationDegrees() = 0
        override fun getSensorRotationDegrees(relativeRotation: Int) = 0
        override fun getTorchState(): LiveData<Int> = unsupported()
        override fun getZoomState(): LiveData<ZoomState> = unsupported()
        override fun getExposureState(): ExposureState = unsupported()
        override fun getCameraState(): LiveData<CameraState> = unsupported()
        override fun getImplementationType() = CameraInfo.IMPLEMENTATION_TYPE_FAKE
        override fun getCameraSelector() = CameraSelector.DEFAULT_BACK_CAMERA
    }

    // What the scanners never use.
    @OptIn(ExperimentalSessionConfig::class)
    override fun isBound(sessionConfig: SessionConfig) = false
    @OptIn(ExperimentalSessionConfig::class)
    override fun unbind(sessionConfig: SessionConfig) = Unit
    override fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, useCaseGroup: UseCaseGroup): Camera = unsupported()
    @OptIn(ExperimentalSessionConfig::class)
    override fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, sessionConfig: SessionConfig): Camera = unsupported()
    override fun bindToLifecycle(singleCameraConfigs: List<ConcurrentCamera.SingleCameraConfig?>): ConcurrentCamera = unsupported()
    override val availableCameraInfos: List<CameraInfo> get() = listOf(info)
    override val availableConcurrentCameraInfos: List<List<CameraInfo>> get() = emptyList()
    override val isConcurrentCameraModeOn: Boolean get() = false
    /**
     * True for any selector, where the real provider checks that a matching camera exists.
     */
    override fun hasCamera(cameraSelector: CameraSelector) = true
    /**
     * The listener is never called, as this camera never comes or goes.
     */
    override fun addCameraPresenceListener(executor: Executor, listener: CameraPresenceListener) = Unit
    override fun removeCameraPresenceListener(listener: CameraPresenceListener) = Unit
    override val configImplType: Int get() = 0

    /**
     * Thrown by the members that on a real camera return a control, zoom, torch, exposure or
     * state, and by the group, session and concurrent bindings.
     */
    private fun unsupported(): Nothing = throw UnsupportedOperationException("the stand-in camera has no such feature")
}
