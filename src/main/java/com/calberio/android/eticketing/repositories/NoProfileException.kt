/*
 * Error carried in a result when no profile id is available.
 */
package com.calberio.android.eticketing.repositories

class NoProfileException(override val message: String? = null) : Exception(message)
