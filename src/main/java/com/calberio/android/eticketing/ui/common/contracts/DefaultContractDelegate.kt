/*
 * The simplest contract delegate: a selection flips the item's own flag, a success is ignored, and
 * every failure is retried with unchanged data.
 */
package com.calberio.android.eticketing.ui.common.contracts

import com.calberio.android.eticketing.data.ValidationData
import com.calberio.android.eticketing.data.porfolio.PortfolioItem
import com.calberio.core.utilities.result.Result

/**
 * A tap selects a contract or clears its selection; a failed validation is tried again with the
 * same data (the screens bound how often). Nothing is kept after a success.
 */
class DefaultContractDelegate : ContractDelegate {

    override fun changeSelectionState(contract: PortfolioItem) {
        // The flag is read and then written, so two taps restore the original state.
        contract.selected.set(!contract.selected.get())
    }

    override fun onValidationSucceed(request: ValidationData) = Unit

    override fun shouldRetryWhenFailed(request: ValidationData): Result<ValidationData> = Result.Success(request)
}
