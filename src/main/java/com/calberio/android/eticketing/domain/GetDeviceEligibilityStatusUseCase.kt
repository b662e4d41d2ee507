/*
 * Open base whose invoke returns true for any context unless overridden.
 */
package com.calberio.android.eticketing.domain

import android.content.Context

open class GetDeviceEligibilityStatusUseCase {
    open operator fun invoke(context: Context): Boolean {
        return true
    }
}
