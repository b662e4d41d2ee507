// Stand-in of the host app's analytics (SDKTagManager): it sends nothing, it logs what is tracked.
package com.calberio.sdktagmanager

import com.calberio.sdktagmanager.trackbuilder.TrackBuilder
import timber.log.Timber

class SDKTagManager {
    fun track(eventName: String? = null, block: TrackBuilder.() -> Unit) {
        val builder = TrackBuilder(eventName).apply(block)
        Timber.d("track %s %s", builder.eventName, builder.tags)
    }
}
