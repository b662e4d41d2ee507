/*
 * Coil transformation that scales a bitmap to a fixed width and height, then paints it through a
 * shader into a rounded rectangle of that size. The corner radius falls back to 16dp when it is
 * zero or negative.
 */
package com.calberio.android.eticketing.binding

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.DisplayMetrics
import android.util.TypedValue

import coil.size.Size
import coil.transform.Transformation

class CoilCornerRadiusTransform(
    private val cornerRadius: Float,
    private val width: Int,
    private val height: Int,
    private val displayMetrics: DisplayMetrics
) : Transformation {
    /**
     * Coil uses this key to tell cached results apart, so each radius and size combination is
     * cached separately.
     */
    override val cacheKey: String
        get() = "Radius{${cornerRadius}},w{$width},h{$height}"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // The bitmap is stretched to exactly width by height, ignoring its aspect ratio, and
        // filtering is off.
        val scaledBitmap = Bitmap.createScaledBitmap(input, width, height, false)
        val paint = Paint().apply { isAntiAlias = true }
        paint.shader = BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        // With a density of 2, the 16dp fallback is 32 pixels.
        val radius = cornerRadius.takeIf { it > 0F } ?: TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16F,
            displayMetrics,
        )

        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(output).apply {
            drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, paint)
        }

        // Drawing has already finished here, so recycling the input cannot affect output.
        if (input != output && !input.isRecycled) {
            input.recycle()
        }

        return output
    }
}
