/*
 * Assembles a GetCurrentTicketsUseCase from four dependencies looked up in the Koin scope: a
 * TicketRepository, a GetOngoingTicketsViewUseCase, Android Resources and an SDKTagManager.
 */
package com.calberio.android.eticketing.koin

import android.content.res.Resources
import com.calberio.android.eticketing.domain.GetOngoingTicketsViewUseCase
import com.calberio.android.eticketing.domain.home.GetCurrentTicketsUseCase
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.sdktagmanager.SDKTagManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCurrentTicketsUseCaseFactory :
  (Scope, ParametersHolder) -> GetCurrentTicketsUseCase {
  /**
   * Each lookup names its class explicitly, so all four must be bound wherever this factory runs,
   * or scope.get throws; the caller's params are never read.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): GetCurrentTicketsUseCase =
    GetCurrentTicketsUseCase(
      repository = scope.get(TicketRepository::class),
      ongoingView = scope.get(GetOngoingTicketsViewUseCase::class),
      resources = scope.get(Resources::class),
      sdkTagManager = scope.get(SDKTagManager::class),
    )
}
