/*
 * Supplies a new DefaultContractDelegate every time Koin invokes this factory.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.ui.common.contracts.ContractDelegate
import com.calberio.android.eticketing.ui.common.contracts.DefaultContractDelegate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContractDelegateFactory : (Scope, ParametersHolder) -> ContractDelegate {
  /**
   * Neither scope nor params is read, so this factory needs no other binding to be present.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): ContractDelegate {
    return DefaultContractDelegate()
  }
}
