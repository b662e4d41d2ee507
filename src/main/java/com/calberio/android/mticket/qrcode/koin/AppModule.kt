/*
 * Builds the Koin dependency list for QR-code ticketing by adding one module to the eTicketing
 * modules. The eTicketing proof-view use case interfaces are bound to QR-code implementations, so
 * their consumers get QR-code behaviour. A QrCodeService singleton is built with Retrofit from an
 * injected HTTP client and base URL.
 */
package com.calberio.android.mticket.qrcode.koin

import com.calberio.android.eticketing.domain.GetOngoingContractProofViewUseCase
import com.calberio.android.eticketing.domain.GetValidationProofViewUseCase
import com.calberio.android.eticketing.koin.eTicketingKoinModules
import com.calberio.android.mticket.qrcode.data.network.QrCodeRemoteDataSource
import com.calberio.android.mticket.qrcode.data.network.QrCodeRepository
import com.calberio.android.mticket.qrcode.data.network.QrCodeService
import com.calberio.android.mticket.qrcode.domain.GetQrCodeOngoingContractProofViewUseCase
import com.calberio.android.mticket.qrcode.domain.GetQrCodeValidationProofViewUseCase
import com.calberio.android.mticket.qrcode.domain.RefreshQrCodeUseCase
import com.calberio.android.mticket.qrcode.ui.ValidationProofViewModel
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createJsonConverterFactory
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Adding a module to the eTicketing module list yields a new list.
 */
val qrCodeModule = eTicketingKoinModules() + module {
    // Each request builds a new instance; its constructor dependency is resolved by type.
    factory<GetOngoingContractProofViewUseCase> { GetQrCodeOngoingContractProofViewUseCase(get()) }
    factory<GetValidationProofViewUseCase> { GetQrCodeValidationProofViewUseCase() }
    factory { RefreshQrCodeUseCase() }
    factory { ValidationProofViewModel(get(), get()) }
    single {
        // Resolution fails unless a client is registered under this exact qualifier.
        val client: OkHttpClient = get(named("MTICKET_CLIENT"))
        // The base URL comes from the MTicket variant of BaseUrlString, which must also be
        // registered.
        val baseUrlString = get<BaseUrlString.MTicket>()
        val baseUrl = baseUrlString.url
        Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(client)
            .build()
            .create(QrCodeService::class.java)
    }
    // These singles are created on first request and then reused.
    single { QrCodeRemoteDataSource() }
    single { QrCodeRepository() }
}
