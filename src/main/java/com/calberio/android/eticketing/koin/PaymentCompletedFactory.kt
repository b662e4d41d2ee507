/*
 * Supplies the IPaymentCompleted interop interface by returning a new PaymentCompleted, which
 * needs nothing from the Koin scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.payment.PaymentCompleted
import com.calberio.feature.interop.bilettique.IPaymentCompleted
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentCompletedFactory : (Scope, ParametersHolder) -> IPaymentCompleted {
  /**
   * Both scope and params are ignored.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): IPaymentCompleted =
    PaymentCompleted()
}
