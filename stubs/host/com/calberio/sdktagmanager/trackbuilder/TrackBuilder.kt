// Stand-in of the host app's analytics (SDKTagManager): the tracking DSL, which only collects tags.
package com.calberio.sdktagmanager.trackbuilder

import com.calberio.sdktagmanager.events.Events
import com.calberio.sdktagmanager.tags.BaseTag
import com.calberio.sdktagmanager.tags.ISTag

class TrackBuilder(var eventName: String?) {
    val tags = mutableListOf<ISTag<*>>()

    fun mixpanel(event: String? = null, block: MixpanelBuilder.() -> Unit) {
        if (event != null) eventName = event
        tags += MixpanelBuilder().apply(block).tags
    }

    fun mixpanel(event: Events, block: MixpanelBuilder.() -> Unit) = mixpanel(event.value, block)
}

class MixpanelBuilder {
    val tags = mutableListOf<ISTag<*>>()

    var extras: List<ISTag<*>>
        get() = tags
        @JvmName("addExtras") set(value) = setExtras(value)

    fun setExtras(extras: List<ISTag<*>>) {
        tags += extras
    }
}

fun extras(vararg pairs: Pair<String, Any?>): List<ISTag<*>> = pairs.map { (name, value) -> BaseTag(name, value.toString()) }

fun extras(builder: MixpanelBuilder, vararg pairs: Pair<String, Any?>): List<ISTag<*>> = extras(*pairs)
