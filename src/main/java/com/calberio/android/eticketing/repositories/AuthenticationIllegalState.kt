/*
 * Declares a bare Throwable type with no message or cause of its own.
 */
package com.calberio.android.eticketing.repositories

class AuthenticationIllegalState : Throwable()
