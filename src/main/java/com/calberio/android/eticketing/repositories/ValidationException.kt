package com.calberio.android.eticketing.repositories

/**
 * A refused validation; [code] says why.
 */
class ValidationException(val code: ValidationError) : Exception(code.name)
