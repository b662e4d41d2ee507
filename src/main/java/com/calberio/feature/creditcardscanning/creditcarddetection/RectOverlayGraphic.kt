/*
 * Draws one rectangle on the overlay as a white rounded outline, taking its stroke width and
 * corner radius from the recognizer reticle dimensions.
 */
package com.calberio.feature.creditcardscanning.creditcarddetection

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

import com.calberio.feature.recognizer.R
import com.calberio.vision.overlay.GraphicOverlay

class RectOverlayGraphic(overlay: GraphicOverlay, initialRect: Rect) :
    GraphicOverlay.Graphic(overlay) {


    /**
     * Copied from initialRect, so later changes to the caller's Rect do not move the box; callers
     * assign a new Rect to move it before the next draw.
     */
    var rect: Rect = Rect(initialRect)
    private val boxPaint: Paint
    private val boxCornerRadius: Float

    init {
        val resources = context.resources
        boxPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimensionPixelOffset(R.dimen.recognizer_reticle_stroke_width).toFloat()

        }
        boxCornerRadius = resources.getDimensionPixelOffset(R.dimen.recognizer_reticle_corner_radius).toFloat()
    }


    override fun draw(canvas: Canvas) {
        // Converted on every draw because drawRoundRect takes a RectF; the coordinates are used as
        // given, with no scaling in this method.
        val rectF = RectF(rect)
        canvas.drawRoundRect(
            rectF,
            boxCornerRadius,
            boxCornerRadius,
            boxPaint
        )
    }
}
