/*
 * Contract hooks shared by two screens: a selection toggle, a callback on success, and a retry
 * decision returned as a Result that carries the data to validate with.
 */
package com.calberio.android.eticketing.ui.common.contracts

import com.calberio.android.eticketing.data.ValidationData
import com.calberio.android.eticketing.data.porfolio.PortfolioItem
import com.calberio.core.utilities.result.Result

/**
 * What the wallet and the ongoing screen share about the contracts being validated: the
 * selection, the validations that went through and whether a failed one is tried again.
 */
interface ContractDelegate {
    fun changeSelectionState(contract: PortfolioItem)

    fun onValidationSucceed(request: ValidationData)

    /** The data to validate with again after [request] failed; an error when it is not tried again. */
    fun shouldRetryWhenFailed(request: ValidationData): Result<ValidationData>
}
