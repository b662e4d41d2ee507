/*
 * Draws a filled, anti-aliased circle centred in the view's padded content area, with its radius
 * set to half the shorter content side. Setting circleColor calls invalidate, so the next onDraw
 * copies the new colour into the shared Paint before drawing.
 */
package fr.torrolix.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class CircleView : View {
    var angle: Float = 0.toFloat()
    private var paint: Paint? = null
    var circleColor = DEFAULT_CIRCLE_COLOR
        set(color) {
            field = color
            invalidate()
        }

    constructor(context: Context) : super(context) {
        init(context, null)
        angle = 120f
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
        angle = 120f
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        paint = Paint()
        paint!!.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width
        val height = height
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        val paddingTop = paddingTop
        val paddingBottom = paddingBottom
        val contentWidth = width - (paddingLeft + paddingRight)
        val contentHeight = height - (paddingTop + paddingBottom)
        // The radius is half the shorter padded side. For example, a 300x200 view with 10px
        // padding on every side has 280x180 of content, so the radius is 90. The value is stored
        // in angle on every draw.
        angle = Math.min(contentWidth, contentHeight) / 2.toFloat()
        val radius = angle
        // Integer division keeps the centre on a whole pixel. For example, a content width of 281
        // with 10px left padding gives centerX = 10 + 140 = 150.
        val centerX = paddingLeft + contentWidth / 2
        val centerY = paddingTop + contentHeight / 2
        paint!!.color = circleColor
        canvas.drawCircle(
            centerX.toFloat(),
            centerY.toFloat(),
            radius,
            paint!!
        )
    }

    companion object {

        const val DEFAULT_CIRCLE_COLOR = -0x10000
    }
}
