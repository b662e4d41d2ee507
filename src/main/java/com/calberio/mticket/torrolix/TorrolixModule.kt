package com.calberio.mticket.torrolix

import com.calberio.android.eticketing.domain.GetOngoingContractProofViewUseCase
import com.calberio.android.eticketing.domain.GetValidationProofViewUseCase
import org.koin.dsl.module

/**
 * The app's validation proof is the signed ticket: loaded after the e-ticketing modules, these
 * bindings override their proof-less bases, so the ongoing ticket and the validation history open
 * the animated pass.
 */
val torrolixModule = module {
    factory<GetOngoingContractProofViewUseCase> { GetTorrolixOngoingTicketView(get()) }
    factory<GetValidationProofViewUseCase> { GetTorrolixValidationProofViewUseCase(get()) }
    factory<DisplayOngoingTicket> { DisplayOngoingTicketTorrolix() }
}
