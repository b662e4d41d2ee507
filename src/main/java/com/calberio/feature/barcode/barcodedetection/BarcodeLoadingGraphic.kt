/*
 * Draws the square reticle with a white line over its bottom edge whose length follows the
 * animator's current value, read on every draw.
 */
package com.calberio.feature.barcode.barcodedetection

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.calberio.feature.recognizer.graphics.RecognizerReticleGraphic
import com.calberio.feature.recognizer.graphics.ReticleBoxShape
import com.calberio.vision.overlay.GraphicOverlay

/**
 * A code was found and is being handled: a bar along the reticle's bottom follows the loading
 * animator (its value past 1 draws a full bar).
 */
internal class BarcodeLoadingGraphic(overlay: GraphicOverlay, private val loadingAnimator: ValueAnimator) :
    RecognizerReticleGraphic(overlay, ReticleBoxShape.Square, null) {

    private val loadingPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // Twice the frame's stroke, so the bar is wider than the white frame line under it.
        strokeWidth = this@BarcodeLoadingGraphic.strokeWidth * 2
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // The animator must yield Float values; 1.3 is capped to 1, a full-width line.
        val progress = (loadingAnimator.animatedValue as Float).coerceAtMost(1f)
        val box = box
        canvas.drawLine(box.left, box.bottom, box.left + box.width() * progress, box.bottom, loadingPaint)
    }
}
