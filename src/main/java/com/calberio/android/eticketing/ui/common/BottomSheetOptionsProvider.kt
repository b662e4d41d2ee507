/*
 * Builds the menu rows of two option sheets; each call gets the sign-in state and a navigation
 * controller, so the rows can depend on both.
 */
package com.calberio.android.eticketing.ui.common

import android.content.Context
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenuItem
import com.ncapdevi.fragnav.NavController

/**
 * The rows of the options sheets of the wallet and of the products.
 */
interface BottomSheetOptionsProvider {
    fun getPortfolioItems(context: Context, signedIn: Boolean, navController: NavController): List<BottomSheetMenuItem>

    fun getProductsItems(context: Context, signedIn: Boolean, navController: NavController): List<BottomSheetMenuItem>
}
