/*
 * Timber is imported as Logger so this object can keep the name Timber, and each level is
 * forwarded one to one. parser builds a warning from the type and source using %s formatting.
 */
package com.calberio.log

import timber.log.Timber as Logger

/**
 * The project's logger: hands every call on to Timber, and names the parser failures so that a
 * malformed back-end answer can be found in the logs.
 */
object Timber {
    fun d(message: String) = Logger.d(message)

    /**
     * The throwable may be null; it goes to Timber as it is.
     */
    fun d(throwable: Throwable?) = Logger.d(throwable)

    fun e(throwable: Throwable?) = Logger.e(throwable)

    fun e(throwable: Throwable?, message: String) = Logger.e(throwable, message)

    fun w(throwable: Throwable?) = Logger.w(throwable)

    fun wtf(message: String) = Logger.wtf(message)

    /**
     * A [source] of type [type] could not be parsed; the element is dropped by the caller.
     */
    fun parser(type: String, source: Any?, exception: Exception) =
        Logger.w(exception, "Could not parse %s: %s", type, source)
}
