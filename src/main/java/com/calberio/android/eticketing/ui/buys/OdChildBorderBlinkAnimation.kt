/*
 * Plays the blink on a color Animatable owned by the caller, so the caller's coroutine decides
 * when it runs and whether it is cut short.
 */
package com.calberio.android.eticketing.ui.buys

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.Color

// Blinks the border three times, fades it out, then disables further animation.
internal suspend fun odChildBorderBlinkAnimation(
    shouldAnimate: Boolean,
    color: Animatable<Color, AnimationVector4D>,
    borderColor: Color,
    disableAnimate: () -> Unit
) {
    if (!shouldAnimate) return
    // With Reverse and three iterations the color goes to borderColor, back, then to borderColor
    // again, ending on it after 3 × 400 = 1200 ms.
    color.animateTo(
        targetValue = borderColor,
        animationSpec = repeatable(
            iterations = 3,
            animation = tween(durationMillis = 400),
            repeatMode = RepeatMode.Reverse
        )
    )
    color.animateTo(targetValue = Color.Transparent, animationSpec = tween(durationMillis = 400))
    // This line is reached only after both animations finish; a cancelled animateTo throws
    // CancellationException, so the callback is skipped.
    disableAnimate.invoke()
}
