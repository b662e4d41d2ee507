/*
 * Constants are stored by name, so renaming one leaves older rows holding a name the enum no
 * longer has.
 */
package com.calberio.android.eticketing.data.entity

/**
 * Synchronisation state of an offline validation, stored by name in the TEXT column sync_state.
 */
enum class OfflineState {
    TOSYNC,
    FAILED
}
