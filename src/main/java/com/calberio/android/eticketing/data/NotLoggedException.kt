/*
 * Throwable type that overrides message with its optional constructor argument.
 */
package com.calberio.android.eticketing.data

class NotLoggedException(override val message: String? = null) : Throwable()
