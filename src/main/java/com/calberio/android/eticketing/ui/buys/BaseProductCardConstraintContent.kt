// helpersHashCode is published for ConstraintLayout's inlined body, which this content repeats
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calberio.android.eticketing.ui.buys

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.calberio.android.eticketing.R

/**
 * Content lambda for a ConstraintLayout product card: it keeps the layout scope, the change
 * callback, the item and two slot composables, and draws them all whenever it is invoked.
 */
class BaseProductCardConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val displayEdge: Boolean,
    private val dirty: Int,
    private val item: BuyItem,
    private val rightContent: @Composable () -> Unit,
    private val bottomContent: @Composable () -> Unit,
) : @Composable () -> Unit {
    /**
     * Repeats the steps of ConstraintLayout's own content body: record the helpers hash, reset the
     * scope, declare every child with its constraints, then compare the hash.
     */
    @Composable
    override fun invoke() {
        // Read before the reset so that the value left by the previous pass can be compared with
        // the one this pass produces.
        val helperCount = scope.helpersHashCode
        // Resetting before any references are declared makes this pass create its references and
        // helpers anew, rather than adding to those made by the previous pass.
        scope.reset()
        with(scope) {
            // The destructuring order decides which reference each child receives, so adding a
            // child also means adding a name here.
            val (icon, title, description, edge, divider, right, bottom) = createRefs()
            // The bottom slot is anchored to this barrier, so it sits below whichever of the
            // description or the right slot ends lower; creating the barrier also feeds into
            // helpersHashCode.
            val barrierBottom = createBottomBarrier(description, right)

            // Edge
            Spacer(modifier = Modifier.background(MaterialTheme.colors.primary).constrainAs(
                ref = edge,
                constrainBlock = remember(displayEdge) { edgeConstraint(displayEdge) }
            ))

            // Icon
            Icon(
                modifier = Modifier.size(32.dp).constrainAs(
                    ref = icon,
                    constrainBlock = remember(edge) { iconConstraint(edge) }
                ), painter = painterResource(
                    id = R.drawable.ico_ticket_1
                ), contentDescription = null, tint = MaterialTheme.colors.primary
            )

            // Title
            Text(
                modifier = Modifier.defaultMinSize(minHeight = 32.dp).constrainAs(
                    ref = title,
                    constrainBlock = remember(icon, right) {
                        // The block is remembered with the icon and right references as keys, so
                        // it is rebuilt only when one of those references changes and not on every
                        // recomposition.
                        titleConstraint(icon, right)
                    }
                ), text = item.name, style = MaterialTheme.typography.body1, fontWeight = FontWeight.Bold
            )

            // Description
            Text(
                modifier = Modifier.constrainAs(
                    ref = description,
                    constrainBlock = remember(title, icon, right) {
                        // Every reference the block reads is a key; leaving one out would let the
                        // block keep constraining against a stale reference.
                        descriptionConstraint(title, icon, right)
                    }
                ),
                text = item.description,
                style = MaterialTheme.typography.caption,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )

            // Right part
            Surface(modifier = Modifier.constrainAs(
                ref = right,
                constrainBlock = surfaceConstraint
            ), content = { rightContent() })

            // Bottom part
            Surface(modifier = Modifier.constrainAs(
                ref = bottom,
                constrainBlock = remember(barrierBottom) { anchorConstraint(barrierBottom) }
            ), content = { bottomContent() })

            // Divider
            Divider(
                modifier = Modifier.fillMaxWidth().constrainAs(
                    ref = divider,
                    constrainBlock = remember(bottom) { dividerConstraint(bottom) }
                )
            )
        }

        // The callback runs only when the hash after building differs from the one read before the
        // reset; an equal hash skips it.
        if (scope.helpersHashCode != helperCount) onHelpersChanged()
    }
}
