/*
 * Draws the square reticle and then a green line over its bottom edge, its length recomputed on
 * every draw from how wide the barcode currently appears.
 */
package com.calberio.feature.barcode.barcodedetection

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.calberio.feature.recognizer.graphics.RecognizerReticleGraphic
import com.calberio.feature.recognizer.graphics.ReticleBoxShape
import com.calberio.feature.recognizer.graphics.Utils
import com.calberio.vision.barcode.Barcode
import com.calberio.vision.overlay.GraphicOverlay

/**
 * A code is in the reticle but too small: a bar along the reticle's bottom fills as the code
 * nears the size asked for, telling the user to come closer.
 */
internal class BarcodeConfirmingGraphic(overlay: GraphicOverlay, private val barcode: Barcode) :
    RecognizerReticleGraphic(overlay, ReticleBoxShape.Square, null) {

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GREEN
        // The reticle's own stroke width, so the bar covers the frame's bottom edge exactly.
        strokeWidth = this@BarcodeConfirmingGraphic.strokeWidth
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val progress = Utils.getProgressToMeetBarcodeSizeRequirement(overlay, barcode, ReticleBoxShape.Square)
        val box = box
        canvas.drawLine(box.left, box.bottom, box.left + box.width() * progress, box.bottom, progressPaint)
    }
}
