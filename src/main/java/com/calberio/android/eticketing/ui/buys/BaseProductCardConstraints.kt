/*
 * Constraint blocks for ConstraintLayout's constrainAs keep the product card's geometry in one
 * place. Each takes the references of the parts it anchors to, so those parts must belong to the
 * same layout.
 */
package com.calberio.android.eticketing.ui.buys

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.atMost

/*
 * Where BaseProductCardConstraintContent places the parts of a product card: the edge bar on the
 * start side, the icon, the title and description beside it, the right slot at the top end, the
 * bottom slot under the lower of description and right slot, and the divider last.
 */

internal fun edgeConstraint(displayEdge: Boolean): ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    width = Dimension.value(if (displayEdge) 4.dp else 0.dp)
    height = Dimension.fillToConstraints
}

/**
 * The icon sits 16dp after the edge. Because the edge is 0dp wide when hidden, the icon's inset
 * from the card start stays 16dp either way.
 */
internal fun iconConstraint(edge: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    start.linkTo(edge.end, 16.dp)
    top.linkTo(parent.top, 16.dp)
}

/**
 * The title fills the space between icon and right slot. With the icon ending at 40dp and the slot
 * starting at 300dp, its width is 300 - 40 - 12 - 8 = 240dp.
 */
internal fun titleConstraint(icon: ConstrainedLayoutReference, right: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    start.linkTo(icon.end, 12.dp)
    end.linkTo(right.start, 8.dp)
    top.linkTo(parent.top, 16.dp)
    width = Dimension.fillToConstraints
}

/**
 * Shares the title's horizontal bounds, so both wrap at the same width, and starts 4dp under the
 * title's bottom.
 */
internal fun descriptionConstraint(
    title: ConstrainedLayoutReference,
    icon: ConstrainedLayoutReference,
    right: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
    start.linkTo(icon.end, 12.dp)
    end.linkTo(right.start, 8.dp)
    top.linkTo(title.bottom, 4.dp)
    width = Dimension.fillToConstraints
}

internal val surfaceConstraint: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end, 16.dp)
    top.linkTo(parent.top, 16.dp)
    // at most about half a phone's width, so the title beside it keeps room for its words
    width = Dimension.preferredWrapContent.atMost(160.dp)
}

internal fun anchorConstraint(barrier: ConstraintLayoutBaseScope.HorizontalAnchor): ConstrainScope.() -> Unit = {
    start.linkTo(parent.start, 16.dp)
    end.linkTo(parent.end, 16.dp)
    top.linkTo(barrier, 8.dp)
    width = Dimension.fillToConstraints
}

internal fun dividerConstraint(bottom: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(bottom.bottom, 16.dp)
}
