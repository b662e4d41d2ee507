/*
 * Copies the data-layer ValidationHistory, imported under an alias because both classes share a
 * name, field for field into the contract ValidationHistory used by the domain use cases.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.contract.ValidationHistory
import com.calberio.android.eticketing.data.ValidationHistory as DataValidationHistory

internal fun DataValidationHistory.toValidation(): ValidationHistory {
    return ValidationHistory(
        validationTimestamp = this.validationTimestamp,
        contractId = this.contractId,
        isATransfer = this.isATransfer,
        remainingTime = this.remainingTime,
        numberOfUnitsValidated = this.numberOfUnitsValidated,
        endValidityDate = this.endValidityDate
    )

}
