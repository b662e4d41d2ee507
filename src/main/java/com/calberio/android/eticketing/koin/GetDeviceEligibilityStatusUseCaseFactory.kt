/*
 * Gives Koin a GetDeviceEligibilityStatusUseCase, which takes no injected dependencies.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.GetDeviceEligibilityStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetDeviceEligibilityStatusUseCaseFactory : (Scope, ParametersHolder) -> GetDeviceEligibilityStatusUseCase {
    /**
     * Nothing is resolved from the scope, and each call simply returns a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetDeviceEligibilityStatusUseCase {
        return GetDeviceEligibilityStatusUseCase()
    }
}
