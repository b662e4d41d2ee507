package com.calberio.android.eticketing.koin

import android.content.Context
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.ValidationGesture
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Factories give a fresh instance per lookup; only the state delegate is a single, so every
 * consumer shares one ticketing state.
 */
private val eTicketingModule = module {
    factory(definition = ValidationActParserFactory)
    // Bound to the interface type, so callers must request TicketingStateDelegate, not the Impl
    // class.
    single<TicketingStateDelegate>(definition = TicketingStateDelegateFactory)
    factory(definition = GetActiveContractsUseCaseFactory)
    factory(definition = GetContractRemainingTimeUseCaseFactory)
    factory(definition = GetContractsHistoryUseCaseFactory)
    factory(definition = GetContractsUseCaseFactory)
    factory(definition = GetWalletContractsUseCaseFactory)
    factory(definition = GetContractValidationsHistoryUseCaseFactory)
    factory(definition = GetLatestContractValidationUseCaseFactory)
    factory(definition = GetUserStatusFlowUseCaseFactory)
    factory(definition = GetDeviceEligibilityStatusUseCaseFactory)
    factory(definition = GetOngoingTicketsViewUseCaseFactory)
    factory(definition = GetProductsUseCaseFactory)
}

private val ticketingProfileModule = module { }

private val ticketingODModule = module { }

/**
 * The dependency and repository modules come first in the list; the two empty modules still
 * register so callers get a fixed set.
 */
fun eTicketingKoinModules(): List<Module> =
    listOf(
        deviceConfigModule,
        eTicketingRepositoryModule,
        eTicketingModule,
        ticketingProfileModule,
        ticketingODModule,
    )

/**
 * The gesture type string must be a value ValidationGesture.Type.from accepts; the pattern comes
 * from resources alongside it.
 */
fun getValidationGesture(context: Context): ValidationGesture =
    ValidationGesture(
        ValidationGesture.Type.from(context.resources.getString(R.string.validation_gesture_type)),
        context.resources.getString(R.string.validation_pattern)
    )

/**
 * Door unlocking always uses a QR code gesture, whatever validation type resources set.
 */
fun getOpenDoorGesture(context: Context): ValidationGesture =
    ValidationGesture(
        ValidationGesture.Type.QRCODE,
        context.resources.getString(R.string.unlock_door_pattern)
    )
