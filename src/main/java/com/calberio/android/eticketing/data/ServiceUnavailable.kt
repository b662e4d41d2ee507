package com.calberio.android.eticketing.data

/**
 * The ticketing service is down: no ticketing request is sent.
 */
class ServiceUnavailable : Exception("Ticketing service unavailable")
