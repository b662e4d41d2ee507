package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.DeleteCreditCardUseCase
import com.calberio.android.eticketing.domain.DownloadInvoiceUseCase
import com.calberio.android.eticketing.domain.FetchInvoiceUseCase
import com.calberio.android.eticketing.domain.GetActiveContractsUseCase
import com.calberio.android.eticketing.domain.GetAuthenticationUseCase
import com.calberio.android.eticketing.domain.GetBillingAddressUseCase
import com.calberio.android.eticketing.domain.GetContractValidationsHistoryUseCase
import com.calberio.android.eticketing.domain.GetDeviceEligibilityStatusUseCase
import com.calberio.android.eticketing.domain.GetEnrolledUserIdUseCase
import com.calberio.android.eticketing.domain.GetHomeTicketsUseCase
import com.calberio.android.eticketing.domain.GetLatestContractValidationUseCase
import com.calberio.android.eticketing.domain.GetOngoingContractProofViewUseCase
import com.calberio.android.eticketing.domain.GetOngoingTicketsViewUseCase
import com.calberio.android.eticketing.domain.GetOrEnrollEticketUserUseCase
import com.calberio.android.eticketing.domain.GetProductsFiltersUseCase
import com.calberio.android.eticketing.domain.GetProductsUseCase
import com.calberio.android.eticketing.domain.GetPurchaseHistoryUseCase
import com.calberio.android.eticketing.domain.GetSavedCardUseCase
import com.calberio.android.eticketing.domain.GetServiceStatusUseCase
import com.calberio.android.eticketing.domain.GetSubNetworksUseCase
import com.calberio.android.eticketing.domain.GetUserCurrentLocation
import com.calberio.android.eticketing.domain.GetUserStatusFlowUseCase
import com.calberio.android.eticketing.domain.GetValidationProofViewUseCase
import com.calberio.android.eticketing.domain.GetValidationsHistoryUseCase
import com.calberio.android.eticketing.domain.HasOfflineValidationsUseCase
import com.calberio.android.eticketing.domain.InitEticketingUseCase
import com.calberio.android.eticketing.domain.IsUserConnectedUseCase
import com.calberio.android.eticketing.domain.MakeTransferUseCase
import com.calberio.android.eticketing.domain.RequestBasketPriceUseCase
import com.calberio.android.eticketing.domain.RequestPaymentUseCase
import com.calberio.android.eticketing.domain.SetProductsFiltersUseCase
import com.calberio.android.eticketing.domain.UnRegisterTicketingUserUseCase
import com.calberio.android.eticketing.domain.ValidateContractUseCase
import com.calberio.android.eticketing.domain.contracts.GetContractRemainingTimeUseCase
import com.calberio.android.eticketing.domain.contracts.GetContractsHistoryUseCase
import com.calberio.android.eticketing.domain.contracts.GetContractsUseCase
import com.calberio.android.eticketing.domain.contracts.GetWalletContractsUseCase
import com.calberio.android.eticketing.domain.evidences.GetEvidencesUseCase
import com.calberio.android.eticketing.domain.evidences.UploadEvidenceListUseCase
import com.calberio.android.eticketing.domain.evidences.UploadEvidenceUseCase
import com.calberio.android.eticketing.domain.home.GetCurrentTicketsUseCase
import com.calberio.android.eticketing.domain.validations.ProvideValidationDataUseCase
import com.calberio.android.eticketing.domain.validations.ValidationDelegate
import com.calberio.android.eticketing.ui.buys.BuyTicketsDeeplinkInterceptor
import com.calberio.android.eticketing.ui.buys.BuyTicketsViewModel
import com.calberio.android.eticketing.ui.buys.ProductDetailViewModel
import com.calberio.android.eticketing.ui.cards.UserCreditCardViewModel
import com.calberio.android.eticketing.ui.common.BottomSheetOptionsProvider
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.android.eticketing.ui.common.contracts.ContractDelegate
import com.calberio.android.eticketing.ui.evidences.AddEvidenceViewModel
import com.calberio.android.eticketing.ui.evidences.EvidencesListViewModel
import com.calberio.android.eticketing.ui.filters.FiltersViewModel
import com.calberio.android.eticketing.ui.histories.purchase.PurchaseHistoryViewModel
import com.calberio.android.eticketing.ui.histories.validations.ValidationHistoryViewModel
import com.calberio.android.eticketing.ui.home.ContractDetailsViewModel
import com.calberio.android.eticketing.ui.home.EticketingHomeViewModel
import com.calberio.android.eticketing.ui.home.HomeItemTicketingDelegate
import com.calberio.android.eticketing.ui.ongoing.OngoingTicketsViewModel
import com.calberio.android.eticketing.ui.payments.PaymentConfirmationViewModel
import com.calberio.android.eticketing.ui.portfolio.PortfolioViewModel
import com.calberio.android.eticketing.ui.portfolio.RocketHubActionsTicketingDelegate
import com.calberio.android.eticketing.ui.resumes.ResumePaymentViewModel
import com.calberio.android.eticketing.ui.subnetwork.SubNetworkViewModel
import com.calberio.android.eticketing.ui.validation.ConfirmValidationViewModel
import com.calberio.android.eticketing.ui.viewmodel.ValidationActParser
import com.calberio.authentication.domain.logout.PreLogoutAction
import com.calberio.core.domain.GetTicketsUseCase
import com.calberio.core.feature.deeplink.DeepLinkInterceptorInterface
import com.calberio.core.feature.home.HomeItemDelegate
import com.calberio.core.feature.rocket.RocketHubActionsDelegate
import com.calberio.feature.interop.bilettique.IPaymentCompleted
import com.calberio.feature.interop.bilettique.repository.DeleteAllProfiles
import com.calberio.model.feature.homearoundme.WidgetDataProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Because createdAtStart is true, every single in this module is built eagerly when Koin starts,
 * not on first injection. A single whose dependencies are not yet declared in a loaded module
 * therefore fails at startup. Factories and viewModel entries are not affected and are still
 * created on each request.
 */
val eTicketingModule = module(createdAtStart = true) {

    // This is a factory, so each injection point gets its own parser. Any state it holds is never
    // shared between callers.
    factory { ValidationActParser() }

    // This is one shared instance for the whole app. The validation delegate, portfolio screen and
    // other singles all observe the same ticketing state through it. Changing this to a factory
    // would give each consumer a separate, unsynchronised copy.
    single<TicketingStateDelegate> {
        TicketingStateDelegate(get())
    }

    // This is a single so that every screen injecting it (contract details, home, ongoing tickets,
    // confirm validation, home item delegate) works with the same validation state. It depends on
    // the TicketingStateDelegate single above, and that delegate must stay a single for the shared
    // state to hold.
    single<ValidationDelegate> {
        ValidationDelegate(
            enrollEticketUser = get(),
            ticketingStateDelegate = get(),
        )
    }

    // This is a single shared by the contract details, portfolio, home screens and the home item
    // delegate, so they all see one contract state. It is built eagerly from the user status flow
    // use case.
    single<ContractDelegate> {
        ContractDelegate(
            getUserStatusFlowUseCase = get()
        )
    }

    // This is exposed only through the IPaymentCompleted interface, which is the type
    // ResumePaymentViewModel requests. Binding it under the concrete type instead would make that
    // lookup fail at resolution time.
    single<IPaymentCompleted> { IPaymentCompletedImpl(get(), get())  }

    // Adds domain layer to the preLogoutAction hook
    factory<PreLogoutAction> { PreLogoutActionImpl(get()) }

    /**
     * UseCase that remove the user's credit card
     */
    factory { DeleteCreditCardUseCase(get()) }

    /**
     * UseCase that download the production pdf
     */
    factory { DownloadInvoiceUseCase(get()) }

    /**
     * UseCase that get the bundle pdf
     */
    factory { FetchInvoiceUseCase(get()) }

    /**
     * Usecase that returns the active contracts.
     */
    factory { GetActiveContractsUseCase(get(), get(), get(), ) }

    // This has no constructor dependencies. It is a factory, so it is rebuilt for every caller,
    // including ProvideValidationDataUseCase and ContractDetailsViewModel.
    factory { GetContractRemainingTimeUseCase() }

    /**
     * Usecase that returns the contracts history.
     */
    factory { GetContractsHistoryUseCase(get(), get()) }

    /**
     * Usecase that returns contracts.
     */
    factory { GetContractsUseCase(get(), get()) }

    /**
     * Usecase that returns wallet contracts (contracts available for wallet, in the user's account).
     */
    factory { GetWalletContractsUseCase(get(), get()) }

    /**
     * Usecase that returns the validations history of a contract.
     */
    factory { GetContractValidationsHistoryUseCase(get(), get(), get()) }

    /**
     * Usecase that returns the latest validation of a contract.
     */
    factory { GetLatestContractValidationUseCase(get(), get()) }

    /**
     * Usecase that returns the registered status of a user.
     */
    factory { GetUserStatusFlowUseCase(get(), get()) }

    /**
     * Usecase that returns the eligibility status of a device.
     */
    factory { GetDeviceEligibilityStatusUseCase(get()) }


    /**
     * Usecase that returns the ongoing tickets view items.
     */
    factory { GetOngoingTicketsViewUseCase(get(), get(), get(), get(), get(), get(), get(), get()) }
    
    /**
     * Usecase that returns all the products, categories and subsets availables.
     */
    factory { GetProductsUseCase(get()) }

    /**
     * Usecase that returns all the options availables for filtering results.
     */
    factory { GetProductsFiltersUseCase(get()) }

    /**
     * Usecase that selects one option for filtering.
     */
    factory { SetProductsFiltersUseCase(get()) }

    /**
     * Usecase that get all the evidences of the user
     */
    factory { GetEvidencesUseCase(get(), get()) }

    /**
     * Usecase that upload a new evidence
     */
    factory { UploadEvidenceUseCase(get()) }

    /**
     * Usecase that upload a list of evidence
     */
    factory { UploadEvidenceListUseCase(get(), get()) }

    /**
     * Usecase that returns all the paid tickets by user.
     */
    factory { GetPurchaseHistoryUseCase(get(), get(), get()) }

    /**
     * UseCase that returns the user's credit card
     */
    factory { GetSavedCardUseCase(get()) }

    /**
     * Usecase that returns sub networks, applying settings to profile config.
     */
    factory { GetSubNetworksUseCase(get(), get()) }

    /**
     * Usecase that returns user's ticketing service status.
     */
    factory { GetServiceStatusUseCase(get(), get(), get(),get()) }

    /**
     * Usecase that returns the validations history of a user..
     */
    factory { GetValidationsHistoryUseCase(get(), get(), get(), get()) }

    /**
     * Usecase that returns contract with content's view
     */
    factory { GetOngoingContractProofViewUseCase(get(), get(), get(), get(), get()) }

    /**
     * Usecase that returns activated validation content's view
     */
    factory { GetValidationProofViewUseCase(get(), get(), getContractProofUseCase = get()) }

    /**
     * Use case that initializes bilettique.
     */
    factory { InitEticketingUseCase(get(), get(), get()) }

    /**
     * Usecase that registers a profile to the network.
     */
    factory { GetOrEnrollEticketUserUseCase(
        get(),
        get())
    }

    /**
     * UseCase that provide validation data
     */
    factory {
        // Named arguments bind each get() to its parameter. Reordering the constructor parameters
        // then cannot silently swap two use cases whose resolved types differ.
        ProvideValidationDataUseCase(
            getContractsHistoryUseCase = get(),
            getContractRemainingTimeUseCase = get()
        )
    }

    /**
     * UseCase to get the price of a new contract
     */
    factory { RequestBasketPriceUseCase(get()) }

    /**
     * UseCase to launch the payment
     */
    factory { RequestPaymentUseCase(get(), get()) }

    /**
     * Usecase that returns user offline validations flow.
     */
    factory { HasOfflineValidationsUseCase(get()) }

    /**
     * Use case to unregister user.
     */
    factory { UnRegisterTicketingUserUseCase(get(), get(), get(), get()) }

    /**
     * Usecase that validates a contract.
     */
    factory { ValidateContractUseCase(get()) }

    /**
     * Usecase that make a transfer to another account.
     */
    factory { MakeTransferUseCase(get()) }

    /**
     * Usecase that returns the enrolled user id.
     */
    factory { GetEnrolledUserIdUseCase(get()) }

    /**
     * Usecase that returns the connected state of the user.
     */
    factory {
        // This is resolved through one injected dependency. Each caller gets a fresh use case, so
        // any connected state comes from that dependency, not from this instance.
        IsUserConnectedUseCase(
            get(),
        )
    }

    /**
     * Usecase that retrieves the location of the user if exists
     */
    factory { GetUserCurrentLocation(androidContext()) }

    /**
     * Usecase that retrieves the billing address of the user
     */
    factory { GetBillingAddressUseCase(get()) }

    /**
     * Usecase that retrieves the tickets of the user
     */
    factory { GetTicketsUseCase(get()) }


    /**
     * Usecase that get the tickets for home and checks the special ticketing rules
     */
    factory {
        // This also backs GetCurrentTicketsUseCase, which serves the widget. Adding a constructor
        // dependency that is not declared in a loaded module breaks both the home tickets and the
        // widget data.
        GetHomeTicketsUseCase(
            getServiceStatus = get(),
            getUserStatusFlow = get(),
            getAppFeatures = get(),
            getTicketsUseCase = get(),
            getOrEnrollEticketUserUseCase = get(),
            tripProfileConfigsDao = get(),
            dynamicProfileDetailUseCase = get()
        )
    }

    /**
     * Usecase that check the Token
     */
    factory {
        // This is a factory, so every use gets a new instance. Token-refresh state lives in the
        // injected getAuthenticationWithRefresh, not here.
        GetAuthenticationUseCase(
            getAuthenticationWithRefresh = get(),
            getUserStatusFlowUseCase = get(),
            eticketingAdapter = get()
        )
    }

    /**
     * UseCase that get current home tickets for Wiget
     */
    factory {
        // The bind also registers this under WidgetDataProvider, so consumers that only know the
        // widget interface resolve to this use case. Removing the bind leaves that lookup
        // unresolved while direct injection still works.
        GetCurrentTicketsUseCase(
            appConfig = get(),
            getHomeTicketsUseCase = get()
        )
    } bind WidgetDataProvider::class


    ///ALl viewModels

    /**
     * [Factory] for datas of [ContractDetailsViewModel] .
     *
     */
    viewModel {
        // Each viewModel entry is scoped to its owner's ViewModelStore, so one instance survives
        // configuration changes. The validation and contract delegates injected here are the
        // app-wide singles, not per-screen copies.
        ContractDetailsViewModel(
            getContracts = get(),
            getContractRemainingTimeUseCase = get(),
            getDeepLinkUseCase = get(),
            provideValidationDataUseCase = get(),
            getOngoingContractProofViewUseCase = get(),
            validationDelegate = get(),
            contractDelegate = get()
        )
    }

    /**
     * [Factory] for datas of [PortfolioViewModel] .
     *
     */
    viewModel {
        // This takes the shared TicketingStateDelegate and ContractDelegate singles. Portfolio
        // state therefore stays consistent with the home and contract screens.
        PortfolioViewModel(
            getTicketsUseCase = get(),
            getPurchaseHistoryUseCase = get(),
            ticketingStateDelegate = get(),
            contractDelegate = get()
        )
    }

    /**
     * [Factory] for datas of [EticketingHomeViewModel] .
     *
     */
    viewModel {
        // savedStateHandle comes from getSavedStateHandle(), which supplies the handle of the
        // screen that owns the view model, including its navigation arguments. It can only be
        // resolved when the view model is requested through Koin's view model API.
        EticketingHomeViewModel(
            initEticketing = get(),
            getServiceStatus = get(),
            getUserStatusFlow = get(),
            getAppConfig = get(),
            getDeviceEligibilityStatus = get(),
            getTicketsUseCase = get(),
            savedStateHandle = getSavedStateHandle(),
            getOngoingTicketsViewUseCase = get(),
            getDeepLinkUseCase = get(),
            provideValidationData = get(),
            validationDelegate = get(),
            contractDelegate = get(),
            getAppVariant = get()
        )
    }

    /**
     * [Factory] for datas of [OngoingTicketsViewModel] .
     *
     */
    viewModel {
        // This is the largest consumer of the shared ValidationDelegate single, alongside the
        // per-call use cases it is given.
        OngoingTicketsViewModel(
            userStatusFlowUseCase = get(),
            contractsActiveUseCase = get(),
            deviceEligibilityStatusUseCase = get(),
            provideValidationData = get(),
            getTicketsUseCase = get(),
            getAppFeatures = get(),
            getEvidencesUseCase = get(),
            validationsHistoryUseCase = get(),
            validationDelegate = get()
        )
    }

    /**
     * [Factory] for datas of [ResumePaymentViewModel] .
     *
     */
    viewModel {
        // savedStateHandle is tied to the owning screen, so payment state read from it survives
        // process recreation. iPaymentCompleted resolves to the IPaymentCompleted single declared
        // at the top of this module.
        ResumePaymentViewModel(
            getProducts = get(),
            requestPayment = get(),
            deleteCreditCard = get(),
            fetchInvoice = get(),
            resumePaymentAdapter = get(),
            getDeepLinkUseCase = get(),
            getBillingAddress = get(),
            getSavedCard = get(),
            savedStateHandle = getSavedStateHandle(),
            addEvidenceAdapter = get(),
            iPaymentCompleted = get(),
            eticketingAdapter = get()
        )
    }

    /**
     * [Factory] for datas of [BuyTicketsViewModel] .
     *
     */
    viewModel {
        // profileUploadFile uses getOrNull(), so it is optional. When no module provides that
        // type, the view model receives null instead of failing resolution. It is the only
        // optional dependency in this module.
        BuyTicketsViewModel(
            getProducts = get(),
            getProductsFilters = get(),
            setProductsFilters = get(),
            requestBasketPriceUseCase = get(),
            getSubNetworks = get(),
            getAppFeatures = get(),
            profileUploadFile = getOrNull(),
            eticketingAdapter = get(),
            getTickets = get(),
        )
    }

    /**
     * [Factory] for datas of [ProductDetailViewModel] .
     *
     */
    viewModel {
        // Only products and contracts are injected. There is no SavedStateHandle, so any arguments
        // must reach this view model by other means.
        ProductDetailViewModel(
            getProducts = get(),
            getContractsUseCase = get()
        )

    }

    /**
     * [Factory] for datas of [FiltersViewModel] .
     *
     */
    viewModel {
        // This shares the filter use cases with BuyTicketsViewModel. Both are factories, though,
        // so any filter state that is common to the two screens comes from their injected
        // dependencies, not from the use case instances.
        FiltersViewModel(
            getFiltersUseCase = get(),
            setFilterUseCase = get()
        )
    }

    /**
     * [Factory] for datas of [EvidencesListViewModel] .
     *
     */
    viewModel { EvidencesListViewModel(
        getEvidencesUseCase = get(),
        getServiceStatusUseCase = get()
    )
    }

    /**
     * [Factory] for datas of [PaymentConfirmationViewModel] .
     *
     */
    viewModel {
        // savedStateHandle is taken from the owning screen, as in the other payment and evidence
        // view models.
        PaymentConfirmationViewModel(
            getContractsUseCase = get(),
            getAppConfig = get(),
            getAppVariant = get(),
            isAppInDebug = get(),
            savedStateHandle = getSavedStateHandle()
        )
    }

    /**
     * [Factory] for datas of [AddEvidenceViewModel] .
     *
     */
    viewModel {
        // The savedStateHandle provides this screen's arguments. The upload use cases are fresh
        // factory instances for each view model.
        AddEvidenceViewModel(
            uploadEvidence = get(),
            uploadEvidenceList = get(),
            getEvidencesUseCase = get(),
            savedStateHandle = getSavedStateHandle())
    }

    /**
     * [Factory] for datas of [ConfirmValidationViewModel] .
     *
     */
    viewModel {
        // This is the only view model given both validationERGPRequired and
        // getAuthenticationWithRefresh. Both must be declared in a loaded module or this screen
        // fails to resolve.
        ConfirmValidationViewModel(
            getContractsUseCase = get(),
            validateContractUseCase = get(),
            getAuthenticationWithRefresh = get(),
            validationERGPRequired = get(),
            getDeepLinkUseCase = get(),
            getAppConfig = get(),
            validationDelegate = get()
        )
    }

    
    /**
     * [Factory] for datas of [SubNetworkViewModel] .
     *
     */
    viewModel {
        // resourceProvider must come from another loaded module, since it is not declared here.
        SubNetworkViewModel(
            resourceProvider = get(),
            getSubNetworksUseCase = get()
        )
    }

    /**
     * [Factory] for datas of [PurchaseHistoryViewModel] .
     *
     */
    viewModel { PurchaseHistoryViewModel(
        getPurchaseHistoryUseCase = get(),
        downloadInvoiceUseCase = get(),
        deleteCreditCardUseCase = get()
    ) }

    /**
     * [Factory] for datas of [ValidationHistoryViewModel] .
     *
     */
    viewModel { ValidationHistoryViewModel(
        getValidationsHistoryUseCase = get()
    ) }

    // Named argument, with the saved card use case as its only dependency.
    viewModel { UserCreditCardViewModel(getSavedCardUseCase = get()) }

    //Support
    single<BottomSheetOptionsProvider> { BottomSheetOptionsProviderImpl( resourceProvider = get(),getValidationRecurseInfoUseCase = get()) }
    /**
     * [Single] for [HomeItemTicketingDelegate].
     *
     * @return [HomeItemTicketingDelegate]
     */
    single {
        // The bind registers this single under HomeItemDelegate as well, so consumers asking for
        // that interface get this one eager instance. Its delegates are the shared singles above.
        HomeItemTicketingDelegate(
            getUserCurrentLocation = get(),
            getOtpCardsUseCase = get(),
            getCalypsoCardsUseCase = get(),
            validationDelegate = get(),
            contractDelegate = get()
        )
    } bind HomeItemDelegate::class

    /**
     * [Single] for [RocketHubActionsTicketingDelegate].
     *
     * @return [RocketHubActionsTicketingDelegate]
     */
    single {
        // This is exposed through RocketHubActionsDelegate by the bind. Its four positional get()
        // calls are matched by type, so two constructor parameters of the same type would receive
        // the same resolved instance.
        RocketHubActionsTicketingDelegate(get(), get(), get(), get())
    } bind RocketHubActionsDelegate::class

    /**
     * [Single] for [DeepLinkInterceptorInterface] that interceptor deeplink actions from Rocket server.
     *
     * @return [DeepLinkInterceptorInterface].
     */
    single {
        // The bind registers this under DeepLinkInterceptorInterface, and it takes no
        // dependencies. Because the module uses createdAtStart, it exists before the first deep
        // link is handled.
        BuyTicketsDeeplinkInterceptor()
    } bind DeepLinkInterceptorInterface::class

    // This is exposed only as DeleteAllProfiles. It is built eagerly at startup along with the
    // other singles.
    single<DeleteAllProfiles> {
        DeleteAllProfilesImpl()
    }

}
