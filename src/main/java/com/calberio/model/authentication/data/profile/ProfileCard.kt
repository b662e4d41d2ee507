/*
 * Cards extend this, implement both DiffComparator checks against other ProfileCards, and supply
 * order and a ProfileCard from profileCopy.
 */
package com.calberio.model.authentication.data.profile

import com.calberio.model.core.util.adapters.DiffComparator

/**
 * An item of the account screen's list of cards, which features add through their
 * ProfileCardDelegate; [order] places it among the other cards.
 */
abstract class ProfileCard : DiffComparator<ProfileCard> {
    abstract val order: Int

    abstract fun profileCopy(): ProfileCard
}
