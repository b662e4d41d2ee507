/*
 * Four plain constants. RELOAD and RELOAD_OD are separate values, not one value with a flag.
 */
package com.calberio.android.eticketing.data

/**
 * Kind of a product: a pass, a reload (of a card) or a reload with an origin and a destination.
 * OTHER is the default when the back end gives none.
 */
enum class ProductType {
    PASS,
    RELOAD,
    RELOAD_OD,
    OTHER
}
