package com.calberio.android.eticketing.koin

import android.content.Context
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.ValidationGesture
import com.calberio.android.eticketing.domain.DefaultDeleteAllProfiles
import com.calberio.android.eticketing.domain.DeleteCreditCardUseCase
import com.calberio.android.eticketing.domain.GetSavedCardUseCase
import com.calberio.android.eticketing.domain.DownloadInvoiceUseCase
import com.calberio.android.eticketing.domain.FetchInvoiceUseCase
import com.calberio.android.eticketing.domain.GetODPriceUseCase
import com.calberio.android.eticketing.ui.buys.BuyTicketsDeeplinkInterceptor
import com.calberio.android.eticketing.ui.od.ODSelectorViewModel
import com.calberio.core.feature.deeplink.DeepLinkInterceptorInterface
import com.calberio.android.eticketing.domain.GetODsMapUseCase
import com.calberio.android.eticketing.domain.GetOngoingContractProofViewUseCase
import com.calberio.android.eticketing.domain.GetOrEnrollEticketUserUseCase
import com.calberio.android.eticketing.domain.GetProductsFiltersUseCase
import com.calberio.android.eticketing.domain.GetPurchaseHistoryUseCase
import com.calberio.android.eticketing.domain.GetValidationsHistoryUseCase
import com.calberio.android.eticketing.domain.GetServiceStatusUseCase
import com.calberio.android.eticketing.domain.GetSubNetworksUseCase
import com.calberio.android.eticketing.domain.GetValidationProofViewUseCase
import com.calberio.android.eticketing.domain.InitEticketingUseCase
import com.calberio.android.eticketing.domain.SetProductsFiltersUseCase
import com.calberio.android.eticketing.domain.evidences.GetEvidencesUseCase
import com.calberio.android.eticketing.domain.evidences.UploadEvidenceListUseCase
import com.calberio.android.eticketing.domain.evidences.UploadEvidenceUseCase
import com.calberio.android.eticketing.domain.profile.ChooseNewProfileUseCase
import com.calberio.android.eticketing.domain.profile.CreateTicketingProfileUseCase
import com.calberio.android.eticketing.domain.profile.GetCurrentTicketingProfileNameUseCase
import com.calberio.android.eticketing.domain.profile.GetTicketingProfileListUseCase
import com.calberio.android.eticketing.domain.profile.GetTicketingProfilesFlowUseCase
import com.calberio.android.eticketing.domain.profile.UpdateTicketingProfileUseCase
import com.calberio.android.eticketing.domain.validations.DefaultValidationDelegate
import com.calberio.android.eticketing.domain.validations.ProvideValidationDataUseCase
import com.calberio.android.eticketing.domain.validations.ValidationDelegate
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.android.eticketing.ui.home.HomeItemTicketingDelegate
import com.calberio.android.eticketing.ui.portfolio.RocketHubActionsTicketingDelegate
import com.calberio.android.eticketing.ui.profile.ChooseTicketingProfileViewModel
import com.calberio.android.eticketing.ui.profile.CreateTicketingProfileViewModel
import com.calberio.android.eticketing.ui.profile.TicketingProfileCardDelegate
import com.calberio.authentication.ui.profile.ProfileCardDelegate
import com.calberio.authentication.domain.logout.PreLogoutAction
import com.calberio.core.feature.home.HomeItemDelegate
import com.calberio.core.feature.rocket.RocketHubActionsDelegate
import com.calberio.core.koin.KoinModuleInterface
import com.calberio.feature.interop.bilettique.IPaymentCompleted
import com.calberio.feature.interop.bilettique.repository.DeleteAllProfiles
import com.calberio.model.feature.homearoundme.WidgetDataProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

class ETicketingModule : KoinModuleInterface {

    /**
     * Exposes the e-ticketing Koin modules so the host app can load them through the shared module
     * interface.
     */
    override fun koinModules(): List<Module> = eTicketingKoinModules()
}

/**
 * Because createdAtStart is true, every single in this module is built eagerly when Koin starts,
 * not on first injection. A single whose dependencies are not yet declared in a loaded module
 * therefore fails at startup. Factories give a fresh instance per lookup; the state delegate is a
 * single, so every consumer shares one ticketing state.
 */
private val eTicketingModule = module(createdAtStart = true) {
    factory(definition = ValidationActParserFactory)
    // Bound to the interface type, so callers must request TicketingStateDelegate, not the Impl
    // class.
    single<TicketingStateDelegate>(definition = TicketingStateDelegateFactory)
    // Exposed only through the IPaymentCompleted interface, the type its users request.
    single<IPaymentCompleted>(definition = PaymentCompletedFactory)
    // Adds the domain layer to the preLogoutAction hook
    factory<PreLogoutAction>(definition = PreLogoutActionDefinition)
    single<DeleteAllProfiles> { DefaultDeleteAllProfiles(get()) }
    // One validation state shared by every screen that validates.
    single<ValidationDelegate> {
        DefaultValidationDelegate(
            get<ProvideValidationDataUseCase>(),
            get(),
            getValidationGesture(androidContext()),
            getOpenDoorGesture(androidContext()),
            get(),
            get()
        )
    }
    factory(definition = ContractDelegateFactory)
    factory(definition = GetOngoingTicketsViewUseCaseFactory)
    viewModel(definition = EticketingHomeViewModelFactory)
    viewModel(definition = ContractDetailsViewModelFactory)
    viewModel(definition = OngoingTicketsViewModelFactory)
    viewModel(definition = ValidationHistoryViewModelDefinition)
    viewModel(definition = PurchaseHistoryViewModelDefinition)
    single(definition = BottomSheetOptionsProviderDefinition)
    /**
     * Usecase that returns the validations history of a user..
     */
    factory { GetValidationsHistoryUseCase(get()) }
    /**
     * Usecase that returns all the paid tickets by user (their invoices).
     */
    factory { GetPurchaseHistoryUseCase(get(), true) }
    viewModel(definition = EvidencesListViewModelDefinition)
    viewModel(definition = AddEvidenceViewModelDefinition)
    factory(definition = GetProductsUseCaseFactory)
    viewModel(definition = SubNetworkViewModelDefinition)
    viewModel(definition = BuyTicketsViewModelFactory)
    viewModel(definition = ProductDetailViewModelFactory)
    viewModel(definition = FiltersViewModelDefinition)
    viewModel(definition = ResumePaymentViewModelFactory)
    viewModel(definition = PaymentConfirmationViewModelDefinition)
    viewModel(definition = UserCreditCardViewModelDefinition)
    viewModel(definition = PortfolioViewModelFactory)
    viewModel(definition = ConfirmValidationViewModelDefinition)
    viewModel { params -> ODSelectorViewModel(params.get(), get(), get(), get()) }
    single { BuyTicketsDeeplinkInterceptor() } bind DeepLinkInterceptorInterface::class
    factory(definition = GetActiveContractsUseCaseFactory)
    factory(definition = GetContractRemainingTimeUseCaseFactory)
    factory(definition = GetContractsHistoryUseCaseFactory)
    factory(definition = GetContractsUseCaseFactory)
    factory(definition = GetWalletContractsUseCaseFactory)
    factory(definition = GetContractValidationsHistoryUseCaseFactory)
    factory(definition = GetLatestContractValidationUseCaseFactory)
    factory(definition = GetUserStatusFlowUseCaseFactory)
    factory(definition = GetDeviceEligibilityStatusUseCaseFactory)
    factory(definition = GetAuthenticationUseCaseFactory)
    factory(definition = GetBillingAddressUseCaseFactory)
    factory(definition = GetEnrolledUserIdUseCaseFactory)
    factory(definition = HasOfflineValidationsUseCaseFactory)
    factory(definition = IsUserConnectedUseCaseFactory)
    factory(definition = MakeTransferUseCaseFactory)
    factory(definition = RequestBasketPriceUseCaseFactory)
    factory(definition = RequestPaymentUseCaseFactory)
    factory(definition = UnRegisterTicketingUserUseCaseFactory)
    factory(definition = ValidateContractUseCaseFactory)
    /**
     * UseCase that remove the user's credit card
     */
    factory { DeleteCreditCardUseCase(get()) }
    /**
     * UseCase that returns the user's saved credit cards
     */
    factory { GetSavedCardUseCase(get()) }
    /**
     * UseCase that download the production pdf
     */
    factory { DownloadInvoiceUseCase(get()) }
    /**
     * UseCase that get the bundle pdf
     */
    factory { FetchInvoiceUseCase(get()) }
    /**
     * Usecase that returns all the options availables for filtering results.
     */
    factory { GetProductsFiltersUseCase(get(), get()) }
    /**
     * Usecase that selects one option for filtering.
     */
    factory { SetProductsFiltersUseCase(get(), get()) }
    /**
     * Usecase that get all the evidences of the user
     */
    factory { GetEvidencesUseCase(get()) }
    /**
     * Usecase that upload a new evidence
     */
    factory { UploadEvidenceUseCase(get()) }
    /**
     * Usecase that upload a list of evidence
     */
    factory { UploadEvidenceListUseCase(get()) }
    /**
     * Usecase that returns sub networks, applying settings to profile config.
     */
    factory { GetSubNetworksUseCase(get()) }
    /**
     * Usecase that returns user's ticketing service status.
     */
    factory { GetServiceStatusUseCase(get()) }
    /**
     * Usecase that returns contract with content's view
     */
    factory { GetOngoingContractProofViewUseCase() }
    /**
     * Usecase that returns activated validation content's view
     */
    factory { GetValidationProofViewUseCase() }
    factory { GetOrEnrollEticketUserUseCase(get()) }
    /**
     * Use case that initializes the e-ticketing for the signed-in user.
     */
    factory { InitEticketingUseCase(get(), get(), get()) }
    /**
     * UseCase that provide validation data
     */
    factory { ProvideValidationDataUseCase() }
    factory(definition = GetUserCurrentLocationFactory)
    // The app home's tickets: the core GetTicketsUseCase type, the home's items, and the widget,
    // which the bind also registers under WidgetDataProvider.
    factory(definition = GetTicketsUseCaseFactory)
    factory(definition = GetHomeTicketsUseCaseFactory)
    factory(definition = GetCurrentTicketsUseCaseFactory) bind WidgetDataProvider::class
    // The bind registers this single under HomeItemDelegate as well, so the home that asks for
    // that interface gets this one eager instance.
    single { HomeItemTicketingDelegate(get(), get()) } bind HomeItemDelegate::class
    // Exposed through RocketHubActionsDelegate by the bind.
    single { RocketHubActionsTicketingDelegate() } bind RocketHubActionsDelegate::class
}

/**
 * Ticketing profiles: the list to choose from, the current one and its changes.
 */
private val ticketingProfileModule = module {
    factory { GetTicketingProfileListUseCase(get(), get()) }
    factory { GetTicketingProfilesFlowUseCase(get(), get()) }
    factory { GetCurrentTicketingProfileNameUseCase(get()) }
    factory { ChooseNewProfileUseCase(get()) }
    factory { CreateTicketingProfileUseCase(get()) }
    factory { UpdateTicketingProfileUseCase(get()) }
    viewModel { ChooseTicketingProfileViewModel(get(), get(), get()) }
    viewModel { CreateTicketingProfileViewModel(get(), get()) }
    // The ticketing card of the account screen, among the other features' cards.
    factory<ProfileCardDelegate> { TicketingProfileCardDelegate(get(), get()) }
}

/**
 * Origin-destination products: their origins and destinations and the price of a pair.
 */
private val ticketingODModule = module {
    factory { GetODsMapUseCase(get()) }
    factory { GetODPriceUseCase(get()) }
}

/**
 * The dependency and repository modules come first in the list, then the feature modules.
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
