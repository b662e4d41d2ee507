/*
 * Models the rows of a filters list as a sealed set of items that compare old and new versions of
 * themselves. Each subclass matches identity by its own type plus id, and content by data-class
 * equality. Only Switch overrides the change payload: it copies the new value into itself and
 * returns it in a bundle.
 */
package com.calberio.android.eticketing.data.filters

import com.`is`.android.sharedextensions.bundleOf

sealed class FiltersItem(open val id: String) {
    companion object {
        /**
         * Keys of the bundle that Switch.getChangePayloadFor returns.
         */
        const val SWITCH_VALUE_CHANGED = "SWITCH_VALUE_CHANGED"
        const val SWITCH_ENABLED = "SWITCH_ENABLED"
        const val NOTHING_CHANGED = "NOTHING_CHANGED"
    }

    abstract fun isTheSameAs(newItem: FiltersItem): Boolean
    abstract fun hasTheSameContentAs(newItem: FiltersItem): Boolean

    open fun getChangePayloadFor(newItem: FiltersItem): Any? {
        return null
    }

    data class Header(override val id: String, val title: String) : FiltersItem(id) {
        override fun isTheSameAs(newItem: FiltersItem): Boolean =
            (newItem is Header && newItem.id == id)

        override fun hasTheSameContentAs(newItem: FiltersItem): Boolean = newItem == this
    }

    data class Divider(override val id: String) : FiltersItem(id) {
        override fun isTheSameAs(newItem: FiltersItem): Boolean =
            newItem is Divider && newItem.id == id

        override fun hasTheSameContentAs(newItem: FiltersItem): Boolean = newItem == this
    }

    data class Switch(
        override val id: String,
        val title: String,
        var checked: Boolean,
        var enabled: Boolean = true,
        val valueDescription: String? = null
    ) : FiltersItem(id) {
        override fun isTheSameAs(newItem: FiltersItem) =
            newItem is Switch && newItem.id == id

        override fun hasTheSameContentAs(newItem: FiltersItem): Boolean =
            newItem == this

        // Adopts the first changed value from the new item and reports it as the payload
        override fun getChangePayloadFor(newItem: FiltersItem): Any? {
            // Checked is tested first, so when both fields differ only checked is copied and
            // reported. For example, old (false, enabled) against new (true, disabled) yields
            // SWITCH_VALUE_CHANGED=true and leaves enabled true. A non-Switch newItem gets the
            // NOTHING_CHANGED bundle rather than null.
            return if (newItem is Switch && newItem.checked != checked) {
                checked = newItem.checked
                bundleOf(SWITCH_VALUE_CHANGED to checked)
            } else if (newItem is Switch && newItem.enabled != enabled) {
                enabled = newItem.enabled
                bundleOf(SWITCH_ENABLED to enabled)
            } else
                bundleOf(NOTHING_CHANGED to null)
        }

    }
}
