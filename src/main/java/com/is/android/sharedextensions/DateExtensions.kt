/*
 * Date helpers: shifting a date by a calendar field, parsing and formatting fixed patterns in the
 * US locale so digits and names do not follow the device language, and the device's short time and
 * date formats. Each call builds its own Calendar or formatter, so none is shared between threads.
 */
package com.`is`.android.sharedextensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The [Calendar] field that [add] moves.
 */
enum class CalendarType(val field: Int) {
    SECOND(Calendar.SECOND)
}

/**
 * A new date [amount] units of [type] after this one (before it when [amount] is negative).
 */
fun Date.add(type: CalendarType, amount: Int): Date =
    Calendar.getInstance().apply {
        // The calendar starts from this date in the default time zone; add then carries into
        // larger fields, so 10:15:50 plus 20 seconds gives 10:16:10.
        time = this@add
        add(type.field, amount)
    }.time

/**
 * Reads an ISO 8601 date-time as the back end writes it, e.g. "2026-12-14T10:15:00+01:00".
 */
fun String.toDate(): Date = SimpleDateFormat(ISO_DATE_TIME, Locale.US).parse(this)!!

/**
 * XXX reads an offset such as +01:00 or a plain Z; text that does not fit makes toDate throw
 * ParseException.
 */
const val ISO_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ssXXX"

/**
 * The same instant with its milliseconds dropped, so two times can be compared to the second.
 */
fun Date.withoutMillis(): Date = Date(time - time % 1000)

/**
 * The time of day of this date, e.g. "10:15", in the device's locale.
 */
fun Date.timeHourMinutes(): String = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(this)

/**
 * This date written with a [SimpleDateFormat] pattern, e.g. "yyyy-MM-dd" gives "2026-12-14".
 */
fun Date.toString(format: String): String = SimpleDateFormat(format, Locale.US).format(this)

/** The day, month and year of this date, in the user's short date format. */
fun Date.shortDayMonthYear(): String = java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT).format(this)
