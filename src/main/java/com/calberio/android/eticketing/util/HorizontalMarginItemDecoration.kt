/*
 * Gives each item of a RecyclerView the same inset on its left and right, read once from a
 * dimension resource.
 */
package com.calberio.android.eticketing.util

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps a margin of [horizontalMargin] on both sides of each page, so that the neighbouring pages
 * show at the edges.
 */
class HorizontalMarginItemDecoration(context: Context, @DimenRes horizontalMargin: Int) : RecyclerView.ItemDecoration() {

    /**
     * getDimension gives pixels for the current density and toInt truncates, so 15.75 px becomes
     * 15.
     */
    private val margin: Int = context.resources.getDimension(horizontalMargin).toInt()

    /**
     * Top and bottom stay 0, so two adjacent items end up twice the margin apart.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = margin
        outRect.left = margin
    }
}
