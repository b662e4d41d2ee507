/*
 * Pairs each help page with its title string and its array of step strings; InfoFragment stores
 * the constant's name in its arguments.
 */
package com.calberio.android.eticketing.ui.faqs

import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import com.calberio.android.eticketing.R

/**
 * A help page: its title and its numbered steps.
 */
enum class InfoFragmentType(@StringRes val title: Int, @ArrayRes val steps: Int) {
    TRAVEL(R.string.mTicket_help_travel_guide_title, R.array.mticket_travel_guide_steps)
}
