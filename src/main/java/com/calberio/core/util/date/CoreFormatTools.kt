/*
 * Turns an end time into the hours and minutes left before it, measured against the device clock
 * at the moment of the call.
 */
package com.calberio.core.util.date

import android.content.res.Resources
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Formats of times and durations shared by the features.
 */
object CoreFormatTools {

    /** The smallest unit a duration is shown with. */
    enum class DurationDepth {
        Hour
    }

    /**
     * The time left until [endTimeMillis], e.g. "2 h 05 min"; nothing left gives "0 h 00 min".
     */
    @Suppress("UNUSED_PARAMETER")
    fun formatDurationToDisplay(endTimeMillis: Long, resources: Resources, depth: DurationDepth): CharSequence {
        // An end time in the past counts as 0, so the result is never negative.
        val left = (endTimeMillis - System.currentTimeMillis()).coerceAtLeast(0)
        val hours = TimeUnit.MILLISECONDS.toHours(left)
        // Seconds are dropped, not rounded. For example, 7 530 000 ms gives 2 h and 125 % 60 = 5
        // min, which is "2 h 05 min". Hours are not wrapped at 24.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(left) % 60
        return String.format(Locale.getDefault(), "%d h %02d min", hours, minutes)
    }
}
