package com.calberio.feature.interop.qrcode

import android.os.Parcelable
import com.calberio.core.utilities.result.Result

/**
 * Looks up what a scanned code stands for. A feature registers one in Koin under a name; the
 * scanner opened with that name (extra INTENT_SCAN_SEARCHER_NAME) returns what it finds instead of
 * the raw code.
 */
interface ScanSearcher {
    /** What [value] stands for, given the [parameters] the scanner was opened with. */
    suspend fun processResult(value: String, parameters: Parcelable?): Result<Parcelable>
}
