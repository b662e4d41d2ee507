/*
 * Base for building the proof screen of a past validation. As shown, invoke always returns a
 * not-implemented error, so callers get a screen only from a subclass that overrides it.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.calberio.core.utilities.result.Result

/**
 * The screen that shows the proof of a past validation. This base has none; the proof module
 * that the app binds (QR code or signed ticket) overrides it.
 */
open class GetValidationProofViewUseCase {
    open suspend operator fun invoke(validation: HistoryItem.Validation): Result<OngoingView> {
        return Result.Error(Exception("Not implemented"))
    }
}
