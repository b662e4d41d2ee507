/*
 * Holds a call's outcome as Success or Error and chains steps over it. map and mapCatching rebuild
 * a success and pass an error on untouched, while onSuccess and getOrElse read the data out.
 */
package com.calberio.core.utilities.result

import com.calberio.sdk.result.NetworkCallException
import retrofit2.Response

/**
 * Outcome of a data call: its data, or the error that stopped it. An error from the back end
 * keeps the HTTP [Error.code] and the error [Error.type] that its body names, so callers can map
 * them to their own errors.
 */
sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    data class Error(
        val exception: Throwable,
        val code: Int? = null,
        val type: String? = null
    ) : Result<Nothing>() {
        /** An unsuccessful HTTP answer, with its code and the type its error body gives. */
        constructor(response: Response<*>) : this(
            NetworkCallException(response.message().ifEmpty { "HTTP ${response.code()}" }),
            response.code(),
            NetworkCallException.errorType(response)
        )
    }

    /**
     * An Error is a Result<Nothing>, so the same instance serves as a Result<R> for any R.
     */
    inline fun <R> map(transform: (T) -> R): Result<R> = when (this) {
        is Success -> Success(transform(data))
        is Error -> this
    }

    /** As [map], an exception thrown by [transform] becoming an [Error]. */
    inline fun <R> mapCatching(transform: (T) -> R): Result<R> = when (this) {
        is Success -> try {
            Success(transform(data))
        } catch (e: Exception) {
            // Only Exception is caught here; any other Throwable still propagates.
            Error(e)
        }
        is Error -> this
    }

    /** Runs [action] on the data of a success; the result is kept as it is. */
    inline fun onSuccess(action: (T) -> Unit): Result<T> {
        if (this is Success) action(data)
        return this
    }

    inline fun getOrElse(onFailure: (Throwable) -> @UnsafeVariance T): T = when (this) {
        is Success -> data
        is Error -> onFailure(exception)
    }

    companion object {
        /**
         * Typed as Result rather than Success or Error, so both results can meet in one
         * expression, as in a fold.
         */
        fun <T> success(data: T): Result<T> = Success(data)

        fun error(exception: Throwable): Result<Nothing> = Error(exception)
    }
}

/** The data of a success, null for an error. */
fun <T> Result<T>.getOrNull(): T? = (this as? Result.Success)?.data
