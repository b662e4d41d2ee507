/*
 * Pairs a string-resource label with the BottomSheetAction it triggers.
 */
package com.calberio.android.eticketing.data.products

import androidx.annotation.StringRes

data class BottomSheetActionItem(
    @StringRes
    val label: Int,
    val action: BottomSheetAction
)
