/*
 * Creates a GetUserCurrentLocation, with its one dependency resolved from the Koin scope; params
 * are ignored.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.GetUserCurrentLocation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUserCurrentLocationFactory :
  (Scope, ParametersHolder) -> GetUserCurrentLocation {
  /**
   * scope.get() takes the type from the constructor parameter.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): GetUserCurrentLocation =
    GetUserCurrentLocation(scope.get())
}
