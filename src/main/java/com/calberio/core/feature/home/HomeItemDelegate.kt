/*
 * Defines what a feature plugs into the home screen, and a helper that turns a card's options into
 * pixel corner radii and margins. A feature loads its items, claims them with its filter, draws
 * them with its delegates, and may adjust an item's card options from its neighbours.
 * applyOptionsToView then applies those options to a view.
 */
package com.calberio.core.feature.home

import android.view.View
import android.view.ViewGroup
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.layouts.HomePanels
import com.google.android.material.card.MaterialCardView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.ncapdevi.fragnav.NavigationFragment

/**
 * What a feature gives the app's home: its items, the adapter delegates that draw them, the panel
 * they belong to, and how its cards join the cards around them.
 */
interface HomeItemDelegate {

    suspend fun getAdapterItems(): Result<List<HomeItem>>

    fun getCustomDelegates(fragment: NavigationFragment): List<AdapterDelegate<List<HomeItem>>>

    fun getHomePanelName(): HomePanels

    /** True for the items of this feature. */
    fun getFilter(item: HomeItem): Boolean

    /**
     * Receives the whole list, the item's position and its two neighbours, either of which may be
     * null. A card can then drop the corners or margins it shares with a neighbouring card.
     */
    fun setCustomCardOptions(list: MutableList<HomeItem>, index: Int, aboveItem: HomeItem?, belowItem: HomeItem?)
}

/**
 * Every kept margin is this many dp; a dropped margin is 0.
 */
private const val CARD_MARGIN_DP = 16

/**
 * Draws [view] as [options] say: its rounded corners (when it is a card) and its margins.
 */
fun applyOptionsToView(options: HomeItem.CardOptions, view: View) {
    // Example: on a screen of density 2.0, radius 8 gives 16f px corners, and the 16 dp margin
    // gives 32 px.
    val density = view.resources.displayMetrics.density
    // Only a MaterialCardView has a shape to round. Other views get margins only.
    if (view is MaterialCardView) {
        val radius = options.radius * density
        view.shapeAppearanceModel = view.shapeAppearanceModel.toBuilder()
            .setTopLeftCornerSize(if (options.roundTop) radius else 0f)
            .setTopRightCornerSize(if (options.roundTop) radius else 0f)
            .setBottomLeftCornerSize(if (options.roundBottom) radius else 0f)
            .setBottomRightCornerSize(if (options.roundBottom) radius else 0f)
            .build()
    }
    // toInt truncates: at density 2.625 the margin is 42 px. When the view's layout params carry
    // no margins, the safe cast yields null and no margin is set.
    val margin = (CARD_MARGIN_DP * density).toInt()
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
        if (options.marginStart) margin else 0,
        if (options.marginTop) margin else 0,
        if (options.marginEnd) margin else 0,
        if (options.marginBottom) margin else 0
    )
}
