/*
 * Builds the RecyclerView adapter for a list of FiltersItem rows, with one delegate each for
 * header, divider and switch rows, each picked by a type check on the item. Diffing runs through
 * FiltersDiffCallback, and its change payloads reach the switch delegate so a toggle or enable
 * change can patch the existing view. Taps on a switch row are passed to the caller's
 * onSwitchClicked.
 */
package com.calberio.android.eticketing.ui.filters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.calberio.android.eticketing.data.filters.FiltersItem
import com.calberio.android.eticketing.databinding.FiltersItemDividerBinding
import com.calberio.android.eticketing.databinding.FiltersItemHeaderBinding
import com.calberio.android.eticketing.databinding.FiltersItemSwitchBinding
import com.calberio.core.util.adapters.AdapterBuilder
import com.calberio.core.util.adapters.AdapterDelegateDataBuilder

fun filtersAdapter(context : Context,
                   onSwitchClicked : (FiltersItem.Switch) -> Unit) : AsyncListDifferDelegationAdapter<FiltersItem> {

  // One inflater is created from the context and handed to build for all three delegates.
  val inflater = LayoutInflater.from(context)

  return AdapterBuilder<FiltersItem>().apply {
    // The callback gives the async differ its item identity, content equality and partial-update
    // payloads.
    diffCallback(FiltersDiffCallback)
    withDataView(headerDelegate())
    withDataView(dividerDelegate())
    withDataView(switchDelegate(onSwitchClicked))
  }.build(inflater)

}

private fun headerDelegate() : AdapterDelegateDataBuilder<FiltersItem.Header, FiltersItem, FiltersItemHeaderBinding> {
  return AdapterDelegateDataBuilder<FiltersItem.Header, FiltersItem, FiltersItemHeaderBinding>().apply {
    // attachToRoot is false because RecyclerView attaches item views itself.
    bindBinding { inflater, parent -> FiltersItemHeaderBinding.inflate(inflater, parent, false) }
    whenViewMatches { it is FiltersItem.Header }
    bindLayout{ item, binding, _ -> binding.data = item }
  }
}

private fun dividerDelegate() : AdapterDelegateDataBuilder<FiltersItem.Divider, FiltersItem, FiltersItemDividerBinding> {
  return AdapterDelegateDataBuilder<FiltersItem.Divider, FiltersItem, FiltersItemDividerBinding>().apply {
    bindBinding { inflater, parent -> FiltersItemDividerBinding.inflate(inflater, parent, false) }
    // No bindLayout here, so no item data is bound to divider rows.
    whenViewMatches { it is FiltersItem.Divider }
  }
}

private fun switchDelegate(onSwitchClicked : (FiltersItem.Switch) -> Unit) : AdapterDelegateDataBuilder<FiltersItem.Switch, FiltersItem, FiltersItemSwitchBinding> {
  return AdapterDelegateDataBuilder<FiltersItem.Switch, FiltersItem, FiltersItemSwitchBinding>().apply {
    bindBinding { inflater, parent -> FiltersItemSwitchBinding.inflate(inflater, parent, false) }
    whenViewMatches { it is FiltersItem.Switch }
    bindLayout{ item, binding, payloads ->
      if(payloads.isEmpty()){
          binding.data = item
          binding.root.isClickable = item.enabled
      }
        else{
          // Partial update: only the changed switch state is applied
          val bundle = payloads.first() as Bundle
          // Only the first Bundle is read, and the checked key wins, so a bundle with
          // SWITCH_VALUE_CHANGED=true and SWITCH_ENABLED=false only checks the switch.
          if (bundle.containsKey("SWITCH_VALUE_CHANGED"))
              binding.switchValue.isChecked = bundle.getBoolean("SWITCH_VALUE_CHANGED")
          else if (bundle.containsKey("SWITCH_ENABLED")){
              val enabled = bundle.getBoolean("SWITCH_ENABLED")
              // The enabled flag drives both the switch widget and root clickability, matching the
              // full-bind rule.
              binding.switchValue.isEnabled = enabled
              binding.root.isClickable = enabled
          }
      }
    }
    // item.invoke() runs when the row is tapped, not when it is bound, and its result is passed to
    // onSwitchClicked.
    bindEvents { item, binding ->
        binding.root.setOnClickListener { onSwitchClicked.invoke(item.invoke()) }}
  }
}
