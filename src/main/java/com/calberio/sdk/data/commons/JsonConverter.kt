package com.calberio.sdk.data.commons

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.`is`.android.sharedextensions.ISO_DATE_TIME

/**
 * The Gson that reads and writes the back ends' JSON: dates in ISO 8601.
 */
fun createJsonConverterFactory(): Gson = GsonBuilder()
    .setDateFormat(ISO_DATE_TIME)
    .create()
