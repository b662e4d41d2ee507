/*
 * Assembles an AsyncListDifferDelegationAdapter from a diff callback and a set of row builders.
 * The caller configures each AdapterDelegateDataBuilder with a matcher, an inflater, a bind block
 * and an event block, adds it with withDataView, sets diffCallback, and calls build with a
 * LayoutInflater. Each row builder then becomes an AdapterDelegate whose view holder remembers the
 * item last bound to it. The delegates are registered in the order the builders were added.
 */
package com.calberio.core.util.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * Builds a list adapter from one delegate per kind of row, diffing its lists with [diffCallback].
 */
class AdapterBuilder<T : Any> {
    /**
     * Required: build throws IllegalStateException if it was never set.
     */
    private var diff: DiffUtil.ItemCallback<T>? = null
    private val delegates = mutableListOf<AdapterDelegateDataBuilder<out T, T, out ViewBinding>>()

    fun diffCallback(callback: DiffUtil.ItemCallback<T>) {
        diff = callback
    }

    fun withDataView(delegate: AdapterDelegateDataBuilder<out T, T, out ViewBinding>) {
        // The builder keeps this order when it makes the adapter.
        delegates += delegate
    }

    /**
     * Each call makes new delegates from the stored configuration.
     */
    fun build(inflater: LayoutInflater): AsyncListDifferDelegationAdapter<T> {
        return AsyncListDifferDelegationAdapter(
            checkNotNull(diff) { "No diff callback" },
            *delegates.map { it.build(inflater) }.toTypedArray()
        )
    }
}

/**
 * A kind of row: the items of type [I] in a list of [T] that [whenViewMatches] claims, inflated
 * as [B] by [bindBinding] and filled by [bindLayout] (item, binding, payloads: empty for a full
 * bind); [bindEvents] sets a row's listeners once, with the row's current item at the time.
 */
class AdapterDelegateDataBuilder<I : T, T : Any, B : ViewBinding> {
    /**
     * Defaults: the matcher claims nothing, so a builder left unconfigured never draws a row.
     * Binding and events do nothing by default.
     */
    private var matches: (T) -> Boolean = { false }
    /**
     * Required: creating a holder without it throws IllegalStateException.
     */
    private var inflate: ((LayoutInflater, ViewGroup) -> B)? = null
    private var bind: (I, B, List<Any>) -> Unit = { _, _, _ -> }
    private var events: (() -> I, B) -> Unit = { _, _ -> }

    fun whenViewMatches(predicate: (T) -> Boolean) {
        matches = predicate
    }

    fun bindBinding(block: (LayoutInflater, ViewGroup) -> B) {
        inflate = block
    }

    fun bindLayout(block: (I, B, List<Any>) -> Unit) {
        bind = block
    }

    fun bindEvents(block: (() -> I, B) -> Unit) {
        events = block
    }

    internal fun build(inflater: LayoutInflater): AdapterDelegate<List<T>> = object : AdapterDelegate<List<T>>() {
        // Asked for each position; the matcher sees the item as T, before any cast to I.
        override fun isForViewType(items: List<T>, position: Int) = matches(items[position])

        // events runs once per holder, at creation, and receives a lambda that reads the holder's
        // current item. Calling that lambda before the first bind throws NullPointerException.
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            Holder<I, B>(checkNotNull(inflate) { "No binding" }(inflater, parent)).also { holder ->
                events({ holder.item!! }, holder.binding)
            }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(items: List<T>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            // The matcher must claim only items of type I, because erasure leaves this cast
            // unchecked.
            val row = holder as Holder<I, B>
            // Stored before bind, so that a listener set in events later reads the item of this
            // row.
            row.item = items[position] as I
            bind(row.item!!, row.binding, payloads)
        }
    }

    /**
     * item is null until the holder's first bind; after that it holds the last item bound to it.
     */
    private class Holder<I, B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
        var item: I? = null
    }
}
