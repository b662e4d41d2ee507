/*
 * Screens a ticketing view model can request; openRequestedAction navigates to each.
 */
package com.calberio.android.eticketing.ui.common

/**
 * What a ticketing screen asks the app to open: the buy flow, the sign-in or the profiles.
 */
enum class HomeAction {
    BUY,
    LOGIN,
    PROFILE
}
