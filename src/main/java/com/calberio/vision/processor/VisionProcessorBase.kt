/*
 * Runs a subclass's detector on each camera frame and reports the outcome through onSuccess or
 * onFailure on the main thread, then closes the frame. stop() sets the flag that the entry point
 * and the listeners both read, so later frames are closed at once and results still in flight are
 * dropped.
 */
package com.calberio.vision.processor

import android.content.Context
import androidx.camera.core.ImageProxy
import com.calberio.commonservices.Task
import com.calberio.commonservices.TaskExecutors
import com.calberio.vision.InputImage
import com.calberio.vision.overlay.GraphicOverlay

/**
 * Feeds camera frames to a detector and hands what it found to [onSuccess] on the main thread.
 * A frame is closed only once its detection ended: until then CameraX keeps just the latest frame
 * aside, so detection never falls behind the camera.
 */
abstract class VisionProcessorBase<T>(
    context: Context,
    private val taskExecutors: TaskExecutors,
) {
    private var isShutdown = false

    abstract fun detectInImage(image: InputImage): Task<T>

    abstract fun onSuccess(results: T, graphicOverlay: GraphicOverlay)

    abstract fun onFailure(e: Exception)

    fun processImageProxy(image: ImageProxy, graphicOverlay: GraphicOverlay) {
        if (isShutdown) {
            image.close()
            return
        }
        // If detection cannot even start, no completion listener will ever close the frame, so it
        // is closed here before the exception goes on to the caller.
        val task = try {
            detectInImage(InputImage.fromImageProxy(image))
        } catch (e: Exception) {
            image.close()
            throw e
        }
        val mainThread = taskExecutors.mainThread
        task.addOnSuccessListener(mainThread) { if (!isShutdown) onSuccess(it, graphicOverlay) }
            .addOnFailureListener(mainThread) { if (!isShutdown) onFailure(it) }
            .addOnCompleteListener(mainThread) { image.close() }
    }

    /** Results that arrive after this are dropped. */
    open fun stop() {
        isShutdown = true
    }
}
