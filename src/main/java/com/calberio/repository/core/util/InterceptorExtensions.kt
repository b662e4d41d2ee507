/*
 * Wraps chain.proceed for use inside an interceptor.
 */
package com.calberio.repository.core.util

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Proceeds with [request]; anything an interceptor further down throws fails the call as an
 * IOException instead of crashing OkHttp's thread.
 */
fun Interceptor.Chain.safeProceed(request: Request): Response = try {
    proceed(request)
} catch (e: IOException) {
    // An IOException is rethrown as it is; only other exceptions get wrapped, keeping the original
    // as cause.
    throw e
} catch (e: Exception) {
    throw IOException(e)
}
