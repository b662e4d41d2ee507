/*
 * The contract a feature implements to put a card on the account screen. Through it the feature
 * loads the card's data, recognizes its own items, supplies the delegates that draw them and gives
 * its position in the sort.
 */
package com.calberio.authentication.ui.profile

import com.calberio.core.utilities.result.Result
import com.calberio.model.authentication.data.profile.ProfileCard
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.ncapdevi.fragnav.NavigationFragment
import kotlin.reflect.KClass

/**
 * A feature's card on the account screen: the item it adds to the list, which items are its own,
 * and the adapter delegates that draw them in the screen, a [NavigationFragment].
 */
interface ProfileCardDelegate {
    suspend fun getAdapterItems(): Result<ProfileCard>

    /**
     * True when item belongs to this feature.
     */
    fun getFilter(item: ProfileCard): Boolean

    fun getCustomDelegates(fragment: NavigationFragment): List<AdapterDelegate<List<ProfileCard>>>

    /**
     * The card class this feature produces.
     */
    fun getType(): KClass<out ProfileCard>

    /** Where the card stands among the other features' cards. */
    fun order(): Int
}
