/*
 * Draws the base layer of the scanner overlays: each draw recomputes the box from the overlay's
 * current size, dims four bands around it, strokes its rounded frame and, when an animator is
 * given, a ripple. Subclasses call super.draw and then add their marks with box, strokeWidth and
 * strokePaint.
 */
package com.calberio.feature.recognizer.graphics

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.calberio.feature.recognizer.R
import com.calberio.vision.overlay.CameraReticleAnimator
import com.calberio.vision.overlay.GraphicOverlay

/**
 * The reticle shown while nothing is found: the outside dimmed, the frame drawn, and a ripple
 * that grows out of the frame and fades with the animator's pulse.
 */
open class RecognizerReticleGraphic(
    overlay: GraphicOverlay,
    private val shape: ReticleBoxShape,
    private val animator: CameraReticleAnimator?,
) : GraphicOverlay.Graphic(overlay) {

    protected val strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.recognizer_reticle_stroke_width).toFloat()
    protected val cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.recognizer_reticle_corner_radius).toFloat()
    protected val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = this@RecognizerReticleGraphic.strokeWidth
    }
    /**
     * Black at alpha 96 of 255, about 38% opaque.
     */
    private val dimPaint = Paint().apply { color = Color.argb(96, 0, 0, 0) }

    protected val box
        get() = Utils.getReticleBox(overlay, shape)

    override fun draw(canvas: Canvas) {
        val box = box
        val width = overlay.width.toFloat()
        val height = overlay.height.toFloat()
        // Above, below, left and right: the side bands span only the box's height, so no area is
        // dimmed twice and the inside stays clear.
        canvas.drawRect(0f, 0f, width, box.top, dimPaint)
        canvas.drawRect(0f, box.bottom, width, height, dimPaint)
        canvas.drawRect(0f, box.top, box.left, box.bottom, dimPaint)
        canvas.drawRect(box.right, box.top, width, box.bottom, dimPaint)
        canvas.drawRoundRect(box, cornerRadius, cornerRadius, strokePaint)
        // Example: progress 0.25 with a 4-pixel stroke grows the ripple 4 pixels outward, drawn at
        // alpha 191.
        animator?.progress?.let { progress ->
            val ripple = Paint(strokePaint).apply { alpha = ((1 - progress) * 255).toInt() }
            val grow = progress * strokeWidth * 4
            canvas.drawRoundRect(
                box.left - grow, box.top - grow, box.right + grow, box.bottom + grow,
                cornerRadius + grow, cornerRadius + grow, ripple
            )
        }
    }
}
