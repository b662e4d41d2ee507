/*
 * Supplies outline providers that round only the top corners of a view.
 */
package com.calberio.core.util.views

import android.graphics.Outline
import android.view.View

/**
 * This object shares the platform class's name, so the platform type is written out in full below.
 */
object ViewOutlineProvider {

    /**
     * An outline whose top corners are rounded by [radius] px and whose bottom ones are square:
     * the rounded rectangle reaches [radius] below the view, so its lower corners are cut off.
     */
    fun corneredTopBounds(radius: Int): android.view.ViewOutlineProvider = object : android.view.ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // For example, with radius 16 on a 100 × 40 view the rectangle runs down to y = 56, so
            // the bottom arcs fall below the view's edge.
            outline.setRoundRect(0, 0, view.width, view.height + radius, radius.toFloat())
        }
    }
}
