/*
 * Lays out a centred column: a Lottie view created through AndroidView, then a bold centred title
 * and a body-text subtitle.
 */
package com.calberio.design.compose.common

import androidx.annotation.RawRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView

/**
 * A Lottie animation (raw resource [id]) played once above a [title] and a [subtitle];
 * [topPadding] places the whole block, [animationViewModifier] sizes the animation.
 */
@Composable
fun AnimationMessageView(
    @RawRes id: Int,
    topPadding: Modifier = Modifier,
    animationViewModifier: Modifier = Modifier,
    title: String,
    subtitle: String
) {
    // topPadding starts the modifier chain, so whatever it holds applies before the full width and
    // the 24dp side padding.
    Column(modifier = topPadding.fillMaxWidth().padding(horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The factory runs only when the view is first created, so setAnimation and playAnimation
        // run once. Because there is no update block, a later id leaves the first animation
        // showing.
        AndroidView(
            factory = { context ->
                LottieAnimationView(context).apply {
                    setAnimation(id)
                    playAnimation()
                }
            },
            modifier = animationViewModifier.fillMaxWidth()
        )
        // 24dp above the title and 12dp above the subtitle set the spacing inside the column.
        Text(
            text = title,
            modifier = Modifier.padding(top = 24.dp),
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            text = subtitle,
            modifier = Modifier.padding(top = 12.dp),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center
        )
    }
}
