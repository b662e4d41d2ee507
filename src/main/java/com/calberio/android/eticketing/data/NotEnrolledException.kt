/*
 * Throwable whose message property returns the optional constructor message.
 */
package com.calberio.android.eticketing.data

class NotEnrolledException(override val message: String? = null) : Throwable()
