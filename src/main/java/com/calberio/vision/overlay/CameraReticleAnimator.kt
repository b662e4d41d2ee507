package com.calberio.vision.overlay

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

/**
 * The pulse of the reticle while nothing is found: [progress] runs from 0 to 1 and again, the
 * overlay redrawn at each step.
 */
class CameraReticleAnimator(graphicOverlay: GraphicOverlay) {

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1333
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { graphicOverlay.invalidate() }
    }

    val progress: Float
        get() = animator.animatedValue as Float

    /** Starts the pulse; a running pulse goes on, as this is called for every empty frame. */
    fun start() {
        if (!animator.isRunning) animator.start()
    }

    fun cancel() {
        animator.cancel()
        animator.setCurrentFraction(0f)
    }
}
