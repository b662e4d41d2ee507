/*
 * Small extension helpers: null-tolerant date formatting, logging an error with a Timber tag, and
 * Gson serialization that builds a new Gson on every call.
 */
package fr.torrolix.ticket.utils

import com.google.gson.Gson
import java.text.DateFormat
import java.util.Date
import timber.log.Timber

/** The date in this format, or an empty text when there is no date. */
fun DateFormat.safeFormat(date: Date?): String = date?.let { format(it) } ?: ""

/** Logs the error under the given tag. */
fun Throwable.logTag(tag: String) {
    Timber.tag(tag).e(this)
}

/** The object written as JSON by Gson, with the field names of its @SerializedName. */
fun Any.toJson(): String = Gson().toJson(this)
