package com.calberio.vision.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A view over the camera preview that draws graphics for what the detectors found. Detectors
 * place things in frame coordinates; [translateRect] maps them onto this view the way the preview
 * shows the frame: scaled to fill the view, centred, the overflow cut.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** One thing drawn on the overlay. */
    abstract class Graphic(protected val overlay: GraphicOverlay) {
        val context: Context
            get() = overlay.context

        abstract fun draw(canvas: Canvas)
    }

    private val graphics = mutableListOf<Graphic>()
    private var imageWidth = 0
    private var imageHeight = 0

    /**
     * The frame size as the camera gives it. Sensors are mounted sideways and the frames are
     * turned upright before detection, so the size is read in the view's orientation.
     */
    fun setCameraInfo(width: Int, height: Int) {
        imageWidth = width
        imageHeight = height
        postInvalidate()
    }

    fun add(graphic: Graphic) {
        graphics.add(graphic)
    }

    fun clear() {
        graphics.clear()
        postInvalidate()
    }

    fun translateRect(rect: Rect): RectF {
        val (imageW, imageH) = uprightImageSize() ?: return RectF(rect)
        val scale = maxOf(width / imageW, height / imageH)
        val offsetX = (width - imageW * scale) / 2
        val offsetY = (height - imageH * scale) / 2
        return RectF(
            rect.left * scale + offsetX, rect.top * scale + offsetY,
            rect.right * scale + offsetX, rect.bottom * scale + offsetY
        )
    }

    private fun uprightImageSize(): Pair<Float, Float>? {
        if (imageWidth == 0 || imageHeight == 0) return null
        val sideways = (width < height) != (imageWidth < imageHeight)
        return if (sideways) imageHeight.toFloat() to imageWidth.toFloat()
        else imageWidth.toFloat() to imageHeight.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        graphics.toList().forEach { it.draw(canvas) }
    }
}
