package com.calberio.android.eticketing.domain.validations

import com.calberio.android.eticketing.data.ValidationData
import com.calberio.core.utilities.result.Result

/**
 * This class doesn't do validations, use [ValidationDelegate]
 * */
@Suppress("unused") // SDKUser can override this
open class ProvideValidationDataUseCase {
    /**
     * Always succeeds and passes the three arguments through unchanged; overrides may return a
     * failure or enrich the data instead.
     */
    open suspend operator fun invoke(contractId: String, number: Int, qrCodeTagId: String): Result<ValidationData> {
        return Result.Success(ValidationData(contractId, number, qrCodeTagId))
    }
}
