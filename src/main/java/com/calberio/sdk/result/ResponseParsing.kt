package com.calberio.sdk.result

import com.calberio.core.utilities.result.Result
import com.calberio.sdk.data.commons.NoDataException
import retrofit2.Response

/**
 * The body of a successful answer, or the error of an unsuccessful one; a success without a body
 * is a [NoDataException] with its code.
 */
fun <T> Response<T>.parse(): Result<T> {
    if (!isSuccessful) return parseError()
    val body = body() ?: return Result.Error(NoDataException(), code())
    return Result.Success(body)
}

/**
 * The error of an unsuccessful answer: its HTTP code and the error type its body names.
 */
fun Response<*>.parseError(): Result<Nothing> = Result.Error(this)
