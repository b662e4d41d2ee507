/*
 * Wires the e-ticketing feature into Koin by building one Room database, handing its DAOs to local
 * datasources, and pairing those with Retrofit-backed remote datasources under the delegates and
 * repositories. Every binding is a lazy singleton resolved by type, so objects are built in
 * dependency order on first request, whatever order they are declared in. Both Retrofit services
 * share one OkHttpClient derived from the unqualified base client, with a device header added. The
 * device id, base client, MTicket URL, token repository and shared preferences must also be bound
 * in the Koin graph, or resolution fails at first use.
 */
package com.calberio.android.eticketing.koin

import android.app.Application
import androidx.room.Room
import com.calberio.android.eticketing.data.TicketingDatabase
import com.calberio.android.eticketing.data.dao.ContractDao
import com.calberio.android.eticketing.data.dao.EticketProfileDao
import com.calberio.android.eticketing.data.dao.OfflineValidationDao
import com.calberio.android.eticketing.data.dao.ProductFilterDao
import com.calberio.android.eticketing.data.dao.UserDao
import com.calberio.android.eticketing.data.dao.ValidationDao
import com.calberio.android.eticketing.datasource.EticketingLocalDatasource
import com.calberio.android.eticketing.datasource.EticketingRemoteDatasource
import com.calberio.android.eticketing.datasource.EvidencesLocalDatasource
import com.calberio.android.eticketing.datasource.EvidencesRemoteDatasource
import com.calberio.android.eticketing.datasource.TicketingProductFilterLocalDatasource
import com.calberio.android.eticketing.repositories.AuthenticationDelegate
import com.calberio.android.eticketing.repositories.DefaultAuthenticationDelegate
import com.calberio.android.eticketing.repositories.DefaultEvidencesDelegate
import com.calberio.android.eticketing.repositories.EvidencesDelegate
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.repositories.TicketingProductFilterRepository
import com.calberio.android.eticketing.request.EvidencesService
import com.calberio.android.eticketing.request.TicketService
import com.calberio.repository.core.util.safeProceed
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createJsonConverterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val eTicketingRepositoryModule: Module = module {

    // Takes the datasources plus both delegates; because the delegates are bound under their
    // interface types, these get() calls resolve the same singletons that other consumers receive.
    single {
        TicketRepository(
            local = get(),
            remote = get(),
            tokenRepository = get(),
            sharedPreferences = get(),
            context = androidContext(),
            authenticationDelegate = get(),
            evidencesDelegate = get()
        )
    }

    single {
        TicketingProductFilterRepository(local = get())
    }

    // Declared as the interface type so get() for AuthenticationDelegate matches;
    // DefaultEvidencesDelegate below receives this same instance, so authentication state is
    // shared with the repository.
    single<AuthenticationDelegate> {
        DefaultAuthenticationDelegate(
            local = get(),
            remote = get(),
            tokenRepository = get(),
            context = androidContext()
        )
    }

    single<EvidencesDelegate> {
        DefaultEvidencesDelegate(
            remote = get(),
            local = get(),
            authenticationDelegate = get()
        )
    }

    single {
        // Both positional arguments are resolved from their declared parameter types, so each of
        // those types needs exactly one matching unqualified binding.
        EticketingRemoteDatasource(get(), get())
    }

    single {
        EticketingLocalDatasource(
            validationDao = get(),
            userDao = get(),
            profileDao = get(),
            contractDao = get(),
            offlineValidationDao = get()
        )
    }

    single {
        TicketingProductFilterLocalDatasource(productFilterDao = get())
    }

    single {
        EvidencesRemoteDatasource(get(), get())
    }

    single {
        EvidencesLocalDatasource()
    }

    // Registered only under this qualifier, so a plain get<TicketingDatabase>() without it would
    // not find the database; every DAO binding below passes the qualifier explicitly.
    single(named<TicketingDatabase>()) {
        createDb(androidApplication())
    }

    single {
        // Each DAO single pulls from the same database singleton, so all DAOs share one Room
        // instance and connection.
        get<TicketingDatabase>(named<TicketingDatabase>()).getUserDao()
    }

    single {
        get<TicketingDatabase>(named<TicketingDatabase>()).getContractDao()
    }

    single {
        get<TicketingDatabase>(named<TicketingDatabase>()).getValidationDao()
    }

    single {
        get<TicketingDatabase>(named<TicketingDatabase>()).getOfflineValidationDao()
    }

    single {
        get<TicketingDatabase>(named<TicketingDatabase>()).getProductFilterDao()
    }

    single {
        get<TicketingDatabase>(named<TicketingDatabase>()).getEticketProfileDao()
    }

    // Qualified so it stays distinct from the unqualified base OkHttpClient it is derived from;
    // newBuilder keeps the base client's connection pool and dispatcher.
    single(named("MTICKET_CLIENT")) {
        val deviceId: String = get(named("deviceId"))
        val baseClient = get<OkHttpClient>()
        createTicketClient(baseClient, deviceId)
    }

    single {
        val client: OkHttpClient = get(named("MTICKET_CLIENT"))
        val serverUrl = get<BaseUrlString.MTicket>().url

        // Retrofit rejects a base URL whose path does not end in a slash, so the MTicket URL must
        // carry one or this single throws on first resolution.
        Retrofit.Builder()
            .baseUrl(serverUrl)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(client)
            .build()
            .create(TicketService::class.java)
    }

    single {
        val client: OkHttpClient = get(named("MTICKET_CLIENT"))
        val serverUrl = get<BaseUrlString.MTicket>().url

        // Built the same way as the TicketService binding above, giving a separate Retrofit
        // instance on the same header-adding client.
        Retrofit.Builder()
            .baseUrl(serverUrl)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(client)
            .build()
            .create(EvidencesService::class.java)
    }

}

private fun createDb(app: Application): TicketingDatabase {
    // Migrations run step by step, so an upgrade from version 35 to 40 applies 35_36 through 39_40
    // in order; any upgrade without a complete migration path, such as one starting below 32,
    // drops and recreates the database, losing stored data.
    return Room
        .databaseBuilder(app, TicketingDatabase::class.java, "ticketing.db")
        .fallbackToDestructiveMigration()
        .addMigrations(TicketingDatabase.MIGRATION_32_33)
        .addMigrations(TicketingDatabase.MIGRATION_33_34)
        .addMigrations(TicketingDatabase.MIGRATION_34_35)
        .addMigrations(TicketingDatabase.MIGRATION_35_36)
        .addMigrations(TicketingDatabase.MIGRATION_36_37)
        .addMigrations(TicketingDatabase.MIGRATION_37_38)
        .addMigrations(TicketingDatabase.MIGRATION_38_39)
        .addMigrations(TicketingDatabase.MIGRATION_39_40)
        .build()
}

private fun TicketingDatabase.getUserDao(): UserDao = userDao()

private fun TicketingDatabase.getContractDao(): ContractDao = contractDao()

private fun TicketingDatabase.getValidationDao(): ValidationDao = validationDao()

private fun TicketingDatabase.getOfflineValidationDao(): OfflineValidationDao = offlineValidationDao()

private fun TicketingDatabase.getProductFilterDao(): ProductFilterDao = productFilterDao()

private fun TicketingDatabase.getEticketProfileDao(): EticketProfileDao = eticketProfileDao()

// Adds the device id header to every ticketing request
private fun createTicketClient(client: OkHttpClient, deviceId: String): OkHttpClient {
    // Requests are immutable, so a modified copy is built; addHeader appends, meaning a request
    // that already carries this header sends both values.
    val interceptor = Interceptor { chain ->
        val request = chain.request()
        val newRequest = request.newBuilder()
            .addHeader("X-Device-ID", deviceId).build()
        chain.safeProceed(newRequest)
    }
    // addInterceptor places this after any application interceptors already on the base client, so
    // it runs after them.
    return client.newBuilder()
        .addInterceptor(interceptor)
        .build()
}
