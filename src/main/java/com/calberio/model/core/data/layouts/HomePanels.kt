/*
 * Two one-value enums, one for each home layout, both naming the same panel.
 */
package com.calberio.model.core.data.layouts

/**
 * The panels of the app's home that a feature's items go in.
 */
enum class HomePanels {
    ETICKET_IN_USE
}

/**
 * The panels of the app's widget home that a feature's widget fills.
 */
enum class HomePanelsV2 {
    ETICKET_IN_USE
}
