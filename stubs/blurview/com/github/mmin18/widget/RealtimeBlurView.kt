// Stand-in for RealtimeBlurView (com.github.mmin18:realtimeblurview, not served by Maven Central): a view that
// covers what lies behind it with a veil of one colour instead of blurring it.
package com.github.mmin18.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/** Hides what lies behind it under a dark veil, where the real view blurs it and lays its overlay on top. */
class RealtimeBlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Ignores XML attributes like blur radius, which the real view reads.
        canvas.drawColor(VEIL)
    }

    private companion object {
        const val VEIL = 0xE6202020.toInt()
    }
}
