/*
 * Turns a ticket's raw string fields into dates and formatters. Timestamps given in seconds become
 * Date objects, and each formatter is set to the ticket's own timezone. The validation checks
 * compare the parsed end timestamps with the current clock and treat a missing or unreadable one
 * as not expired.
 */
package fr.torrolix.ticket.signedticket.entities

import java.text.DateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Falls back to the device's default zone when the ticket names none; TimeZone.getTimeZone returns
 * GMT for an unknown ID.
 */
fun ETicket.readTimeZone() = if (timezone != null) {
    TimeZone.getTimeZone(timezone)
} else TimeZone.getDefault()

fun ETicket.getDateFormat(): DateFormat {
    // Uses SHORT style in the default locale, moved to the ticket's zone so that dates read the
    // same on any device.
    val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT)
    dateFormat.timeZone = readTimeZone()
    return dateFormat
}

fun ETicket.getTimeFormat(): DateFormat {
    val dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
    dateFormat.timeZone = readTimeZone()
    return dateFormat
}

fun ETicket.announceDateWithTalkBackFormat(date: Date?) : String {
    // An absent date yields an empty string rather than null.
    if(date == null) return ""

    val dateFormat = DateFormat.getDateInstance(DateFormat.FULL)
    dateFormat.timeZone = readTimeZone()

    return dateFormat.format(date)
}

/**
 * Parses a timestamp in seconds; null if absent or not a number.
 */
fun readTimestamp(timestamp: String?): Date? =
    try {
        // Seconds are scaled to milliseconds, so "1700000000" becomes 1700000000000; a non-numeric
        // string throws and is caught as null.
        timestamp?.toLong()?.times(1000)?.let { Date(it) }
    } catch (ex: Exception) {
        null
    }

fun ETicket.readStartPeriodTimestamp(): Date? =
    readTimestamp(startPeriodTimestamp)


fun ETicket.readEndPeriodTimestamp(): Date? =
    readTimestamp(endPeriodTimestamp)

fun EValidation.readStartValidationTimestamp(): Date? =
    readTimestamp(startValidationTimestamp)


fun EValidation.readEndValidationTimestamp(): Date? =
    readTimestamp(endValidationTimestamp)

/**
 * @return true if the ticket has expired endValidationTimestamp date
 */
fun EValidation.isExpired() = readEndValidationTimestamp()?.let { date ->
    date.time < System.currentTimeMillis()
} ?: false

/**
 * @return true if the ticket has expired endPeriodTimestamp date
 */
fun EValidation.isPeriodExpired() = readEndPeriodTimestamp()?.let { date ->
    date.time < System.currentTimeMillis()
} ?: false
