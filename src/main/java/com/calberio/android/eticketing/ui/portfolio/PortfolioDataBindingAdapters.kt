/*
 * Provides a data binding adapter that shows or hides a view. When a CoordinatorLayout sits four
 * parents above the view, the change is animated.
 */
package com.calberio.android.eticketing.ui.portfolio

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.calberio.android.eticketing.R
import com.`is`.android.sharedextensions.visibleOrGone

object PortfolioDataBindingAdapters {

    @JvmStatic
    @BindingAdapter("animateSummaryInfoButton")
    fun animateSummaryInfoButton(view: View, show: Boolean) {
        // Does nothing when the view is already in the requested state. Example: a visible view
        // with show=true returns at once. An INVISIBLE view is neither visible nor gone, so it
        // always goes on.
        if ((view.isVisible && show) || (view.isGone && !show)) return

        // The enclosing CoordinatorLayout is expected four levels above the view
        val coordinatorLayout = view.parent?.parent?.parent?.parent
        val container = if (coordinatorLayout is CoordinatorLayout) coordinatorLayout else null
        // immediate is true only when no CoordinatorLayout was found. Otherwise a 200 ms
        // transition runs with all its parts together, and the children of pagerContainer are
        // excluded from it.
        val immediate = if (container == null) true else {
            TransitionManager.beginDelayedTransition(container, AutoTransition().apply {
                duration = 200L
                ordering = TransitionSet.ORDERING_TOGETHER
                excludeChildren(R.id.pagerContainer, true)
            })
            false
        }
        view.visibleOrGone(show, immediate)
    }

}
