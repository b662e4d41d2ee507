/*
 * Starts dependency injection once per process, with the app's own definitions first in the module
 * list and then the features' modules. The host module binds what those features expect from the
 * app, reading the preferences through Parameters. The companion keeps the Application so that
 * code without a Context can reach it once onCreate has run.
 */
package com.`is`.android

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.camera.lifecycle.LifecycleCameraProvider
import com.calberio.android.mticket.qrcode.koin.QRCodeTicketingModules
import com.calberio.authentication.HeldUserManager
import com.calberio.authentication.RemoveHeldTokens
import com.calberio.feature.interop.instantbase.DeleteLocalDataUseCase
import com.calberio.feature.interop.instantbase.FeaturesLocalData
import com.calberio.feature.interop.instantbase.IUserManager
import com.calberio.feature.interop.instantbase.NoAlerting
import com.calberio.feature.interop.instantbase.SettingsNetworkRepository
import com.calberio.feature.interop.instantbase.alerting.AlertingCompatInterop
import com.calberio.feature.interop.transport.DeleteAllPlansUseCase
import com.calberio.feature.transport.networkplans.domain.DefaultDeleteAllPlansUseCase
import com.calberio.menu.settings.general.usecases.ResetDataOnEnvSwitch
import com.calberio.repository.core.data.transport.NetworkRepository
import com.calberio.repository.core.data.transport.networkplans.NetworkPlanRepository
import com.calberio.authentication.SignOut
import com.calberio.authentication.SignedInUser
import com.calberio.authentication.domain.profile.GetUserUseCase
import com.calberio.feature.recognizer.koin.RecognizerModule
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.mticket.torrolix.torrolixModule
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdktagmanager.SDKTagManager
import fr.torrolix.stubs.camera.ImageCamera
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app: it starts Koin with the features' modules and what the host gives them (HTTP client,
 * server address and network from the settings, the signed-in account, analytics, the camera).
 */
open class ISApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first, so getAppContext works from here on; read before this, the lateinit property
        // throws UninitializedPropertyAccessException.
        appContext = this
        startKoin {
            androidContext(this@ISApp)
            // The QR-code proof's modules hold the e-ticketing ones and bind the app's proof; torrolix's
            // module adds the signed ticket's display.
            modules(listOf(hostModule) + QRCodeTicketingModules().koinModules() + RecognizerModule().koinModules() + torrolixModule)
        }
    }

    /**
     * Single definitions are built on first request and then shared; factory definitions are built
     * anew for each request.
     */
    private val hostModule: Module = module {
        single<SharedPreferences> { Parameters.getPreferences(get()) }
        single<Resources> { get<Context>().resources }
        single { OkHttpClient() }
        // Read once, on the first request: a missing address throws IllegalStateException with
        // this message, and a later change of address is not seen until the process restarts.
        single {
            val address = checkNotNull(Parameters.getServerAddress(get())) { "No server address in the settings" }
            BaseUrlString.MTicket(address)
        }
        // The getter reads the preferences on each access, so unlike the server address the
        // network id follows a change without a restart.
        single<AppNetworkManager> {
            val context: Context = get()
            object : AppNetworkManager {
                override val id: Int
                    get() = Parameters.getNetwork(context)
            }
        }
        single { SignedInUser.standIn() }
        // The lambda runs getAll() only when SignOut invokes it, so it gathers every definition of
        // the requested type from all loaded modules, not just this one.
        single { SignOut(get()) { getAll() } }
        single { TokenRepository(get()) }
        single { UserRepository(get()) }
        single { GetUserUseCase(get()) }
        // A second use case with the same simple name from another package; Koin tells the two
        // apart by their full type.
        single { com.calberio.feature.interop.auth.GetUserUseCase(get()) }
        single { SDKTagManager() }
        // Plans deletion and the server switch, with the host's stand-ins they call
        single { NetworkPlanRepository() }
        factory<DeleteAllPlansUseCase> { DefaultDeleteAllPlansUseCase(get(), get(), get()) }
        factory<DeleteLocalDataUseCase> { FeaturesLocalData(get(), get()) }
        factory<AlertingCompatInterop> { NoAlerting() }
        single<NetworkRepository> { SettingsNetworkRepository(get()) }
        factory<IUserManager> { HeldUserManager(get()) }
        factory { RemoveHeldTokens(get()) }
        // One RemoveHeldTokens object is passed for three parameters, so the same instance fills
        // each of those roles in a reset.
        factory {
            val tokens: RemoveHeldTokens = get()
            ResetDataOnEnvSwitch(get(), get(), get(), tokens, tokens, tokens, get(), get())
        }
        single<LifecycleCameraProvider> { ImageCamera() }
    }

    companion object {
        /**
         * Filled in onCreate; the JvmStatic getter lets Java call ISApp.getAppContext() without
         * going through Companion.
         */
        private lateinit var appContext: Context

        @JvmStatic
        fun getAppContext(): Context = appContext
    }
}
