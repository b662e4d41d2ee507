package com.calberio.core.ui.bottomsheetmenu

import androidx.annotation.StringRes

/**
 * A row of an options sheet: its title and what a tap does.
 */
data class BottomSheetMenuItem(
    @StringRes val titleRes: Int,
    val itemClickListener: () -> Unit
)
