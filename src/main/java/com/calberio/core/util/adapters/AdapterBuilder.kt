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
    private var diff: DiffUtil.ItemCallback<T>? = null
    private val delegates = mutableListOf<AdapterDelegateDataBuilder<out T, T, out ViewBinding>>()

    fun diffCallback(callback: DiffUtil.ItemCallback<T>) {
        diff = callback
    }

    fun withDataView(delegate: AdapterDelegateDataBuilder<out T, T, out ViewBinding>) {
        delegates += delegate
    }

    fun build(inflater: LayoutInflater): AsyncListDifferDelegationAdapter<T> {
        return AsyncListDifferDelegationAdapter(
            checkNotNull(diff) { "No diff callback" },
            *delegates.map { it.build(inflater) }.toTypedArray()
        )
    }
}

/**
 * A kind of row: the items of type [I] in a list of [T] that [whenViewMatches] claims, inflated
 * as [B] by [bindBinding] and filled by [bindLayout] (item, binding, position).
 */
class AdapterDelegateDataBuilder<I : T, T : Any, B : ViewBinding> {
    private var matches: (T) -> Boolean = { false }
    private var inflate: ((LayoutInflater, ViewGroup) -> B)? = null
    private var bind: (I, B, Int) -> Unit = { _, _, _ -> }

    fun whenViewMatches(predicate: (T) -> Boolean) {
        matches = predicate
    }

    fun bindBinding(block: (LayoutInflater, ViewGroup) -> B) {
        inflate = block
    }

    fun bindLayout(block: (I, B, Int) -> Unit) {
        bind = block
    }

    internal fun build(inflater: LayoutInflater): AdapterDelegate<List<T>> = object : AdapterDelegate<List<T>>() {
        override fun isForViewType(items: List<T>, position: Int) = matches(items[position])

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            Holder(checkNotNull(inflate) { "No binding" }(inflater, parent))

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(items: List<T>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            bind(items[position] as I, (holder as Holder<B>).binding, position)
        }
    }

    private class Holder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
}
