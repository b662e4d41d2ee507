/*
 * Open base that returns Result.Error for every contract id unless a subclass overrides invoke.
 */
package com.calberio.android.eticketing.domain

import com.calberio.core.utilities.result.Result

open class GetOngoingContractProofViewUseCase {
    open suspend operator fun invoke(contractId: String): Result<OngoingView> {
        return Result.Error(Exception("Not implemented"))
    }
}
