package com.calberio.sdk.result

import com.google.gson.JsonParser
import retrofit2.Response

/**
 * A call to the back end that failed: no answer, or an unsuccessful one.
 */
class NetworkCallException(message: String, cause: Throwable? = null) : Exception(message, cause) {
    companion object {
        /** The `type` that an error body names, e.g. {"type": "KO_ANTI_PASSBACK"}; null when it names none. */
        fun errorType(response: Response<*>): String? = try {
            response.errorBody()?.string()
                ?.let { JsonParser.parseString(it).asJsonObject.get("type")?.asString }
        } catch (e: Exception) {
            null
        }
    }
}
