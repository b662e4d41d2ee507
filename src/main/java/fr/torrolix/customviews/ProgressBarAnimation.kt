/*
 * An Animation that writes the progress of a bar instead of transforming a view.
 */
package fr.torrolix.customviews

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

/** Moves the bar's progress from [from] to [to] over the animation's duration. */
class ProgressBarAnimation(
    private val progressBar: ProgressBar,
    private val from: Int,
    private val to: Int,
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        // From 20 to 80 at time 0.5 the bar reads 50; toInt drops any fraction.
        progressBar.progress = (from + (to - from) * interpolatedTime).toInt()
    }
}
