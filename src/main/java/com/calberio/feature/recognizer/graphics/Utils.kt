/*
 * Holds the reticle geometry the graphics share and the size rule a barcode meets once it is close
 * enough; boxes are rebuilt from the overlay's size on every call.
 */
package com.calberio.feature.recognizer.graphics

import android.graphics.RectF
import com.calberio.vision.barcode.Barcode
import com.calberio.vision.overlay.GraphicOverlay

object Utils {

    /** Whether a found code waits for the loading animation before it is returned; off: at once. */
    val enableDelayLoading = false

    /** A code is close enough once it is this share of the reticle's width. */
    private const val MINIMUM_BARCODE_WIDTH = 0.5f

    /** Width over height of a bank card (ISO/IEC 7810 ID-1). */
    private const val CARD_RATIO = 85.60f / 53.98f

    /** The reticle in the middle of the overlay. */
    fun getReticleBox(overlay: GraphicOverlay, shape: ReticleBoxShape): RectF {
        val centerX = overlay.width / 2f
        val centerY = overlay.height / 2f
        val (width, height) = when (shape) {
            // Example: a 1080x1920 overlay gives a 756-pixel square from (162, 582) to (918,
            // 1338).
            ReticleBoxShape.Square -> (minOf(overlay.width, overlay.height) * 0.7f).let { it to it }
            // On the same overlay the card frame is 918 wide and about 579 high.
            ReticleBoxShape.Rectangle -> (overlay.width * 0.85f).let { it to it / CARD_RATIO }
        }
        return RectF(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2)
    }

    /** From 0 to 1: how far [barcode] is from the width the reticle asks for; 1 once it has it. */
    fun getProgressToMeetBarcodeSizeRequirement(overlay: GraphicOverlay, barcode: Barcode, shape: ReticleBoxShape): Float {
        // A code without a bounding box shows no progress.
        val box = barcode.boundingBox ?: return 0f
        // Example: that 756 square asks for 378 pixels, so a code 189 wide on screen gives 0.5.
        val requiredWidth = getReticleBox(overlay, shape).width() * MINIMUM_BARCODE_WIDTH
        return (overlay.translateRect(box).width() / requiredWidth).coerceAtMost(1f)
    }
}
