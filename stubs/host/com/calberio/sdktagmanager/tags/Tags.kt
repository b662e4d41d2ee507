// Stand-in of the host app's analytics (SDKTagManager): the tags an event carries.
package com.calberio.sdktagmanager.tags

interface ISTag<T> {
    val name: String
    val value: T
}

data class BaseTag(override val name: String, override val value: String) : ISTag<String>

data class IntegerTag(override val name: String, override val value: Int) : ISTag<Int>
