/*
 * Each subclass tells the caller how to show the same target class: push it as a fragment or start
 * it as an activity.
 */
package com.calberio.android.eticketing.domain

import android.os.Bundle

/**
 * A screen that shows an ongoing ticket or a validation proof: a fragment pushed on the
 * navigation, or an activity started, with [args] as its arguments or extras.
 */
sealed class OngoingView(val clazz: Class<*>) {
    /**
     * Starts empty for each instance; whoever builds the view fills it.
     */
    val args: Bundle = Bundle()

    class FragmentOngoing(clazz: Class<*>) : OngoingView(clazz)

    class ActivityOngoing(clazz: Class<*>) : OngoingView(clazz)
}
