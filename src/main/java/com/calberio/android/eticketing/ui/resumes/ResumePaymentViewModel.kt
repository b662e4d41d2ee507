/*
 * Backs a purchase summary screen. initWith must run first: it stores the basket, sets the total
 * (and its formatted text) and builds the item views. Billing address loading and each toggle of
 * acceptConditions recompute isFormValid. Saved cards are listed and deleted through the shared
 * mutableLoading flag. purchase turns the basket, total, one-click flag and chosen card into a
 * PurchaseRequest, and the returned payment form goes out once as an Event.
 */
package com.calberio.android.eticketing.ui.resumes

import android.content.res.Resources
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.EticketStatus
import com.calberio.android.eticketing.data.PaymentForm
import com.calberio.android.eticketing.data.UserStatus
import com.calberio.android.eticketing.data.payment.BillingAdress
import com.calberio.android.eticketing.domain.DeleteCreditCardUseCase
import com.calberio.android.eticketing.domain.GetBillingAddressUseCase
import com.calberio.android.eticketing.domain.GetSavedCardUseCase
import com.calberio.android.eticketing.domain.RequestPaymentUseCase
import com.calberio.android.eticketing.request.PurchaseItem
import com.calberio.android.eticketing.request.PurchaseRequest
import com.calberio.android.eticketing.request.SavedCardRequest
import com.calberio.android.eticketing.ui.common.TicketingBaseViewModel
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.core.util.coroutines.task
import com.calberio.feature.interop.lyra.LyraSDK
import com.calberio.sdk.result.Event
import com.calberio.sdk.tools.Formats
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * lyraSDK may be null; in that case a successful purchase response never forces the loading
 * indicator back on.
 */
class ResumePaymentViewModel(
    stateDelegate: TicketingStateDelegate,
    private val getBillingAddress: GetBillingAddressUseCase,
    private val resources: Resources,
    val lyraSDK: LyraSDK?
) : TicketingBaseViewModel(stateDelegate), KoinComponent {

    /**
     * These use cases are resolved lazily through Koin on first access, not passed into the
     * constructor.
     */
    private val getCards: GetSavedCardUseCase by inject()
    private val deleteCard: DeleteCreditCardUseCase by inject()
    private val getPaymentForm: RequestPaymentUseCase by inject()

    /**
     * Set only by initWith; purchase reads it, so calling purchase before initWith throws
     * UninitializedPropertyAccessException.
     */
    lateinit var basket: BuyBasket
    var items: List<ResumeProductModelView> = emptyList()
    val enableOneClick = ObservableBoolean(false)
    val acceptConditions = ObservableBoolean(false)
    var totalPriceValue = ObservableField<String>()
    /**
     * The initial 0 bypasses the setter, so totalPriceValue stays unset until initWith assigns a
     * price; each later assignment reformats it in EUR.
     */
    private var totalPrice = 0
        set(value) {
            field = value
            totalPriceValue.set(Formats.formatPrice(value, currency, true))
        }
    /**
     * Cleared whenever the card list is reloaded, so a card from an older list is never sent with
     * a purchase.
     */
    var selectedCard: FormCard? = null
    val creditCardList: LiveData<List<FormCard>> get() = _creditCardList
    private val _creditCardList = MutableLiveData<List<FormCard>>()
    val paymentFormEvent: LiveData<Event<PaymentForm>> get() = _paymentFormEvent
    private val _paymentFormEvent = MutableLiveData<Event<PaymentForm>>()

    val billingAddress: LiveData<BillingAdress> get() = _billingAddress
    private val _billingAddress = MutableLiveData<BillingAdress>()

    val isFormValid: LiveData<Boolean> get() = _isFormValid
    private val _isFormValid = MutableLiveData<Boolean>()

    private val currency = "EUR"

    fun fetchBillingAddress() {
        viewModelScope.task {
            request { getBillingAddress() }
            success {
                _billingAddress.value = it
                checkFormStatus()
            }
        }
    }

    private fun checkFormStatus() {
        // With the resource flag on, both a loaded, valid address and accepted conditions are
        // needed; before the address arrives the null check yields false.
        _isFormValid.value = if (resources.getBoolean(R.bool.eticketing_has_billing_address)) {
            _billingAddress.value?.isValid() == true && acceptConditions.get()
        } else {
            acceptConditions.get()
        }
    }

    /**
     * The first check runs before any address is loaded and with conditions unaccepted, so
     * isFormValid starts false; the callback re-checks on every acceptConditions change.
     */
    init {
        initBase()
        checkFormStatus()
        acceptConditions.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                checkFormStatus()
            }
        })
    }

    fun fetchCreditCardsList() {
        viewModelScope.task(block = {
            request { getCards() }
            success {
                selectedCard = null
                _creditCardList.value = it
            }
            error {
                // The first lambda retries the same fetch; the second shows the error as
                // dismissable.
                processServerError(it, { fetchCreditCardsList() }, { setDismissableError(it) })
            }
        }, loading = mutableLoading)
    }

    fun deleteCreditCards(creditCardId: String) {
        viewModelScope.task(block = {
            request { deleteCard(creditCardId) }
            success {
                // Reloading after a delete also resets selectedCard, since the deleted card may
                // have been chosen.
                fetchCreditCardsList()
            }
            error {
                processServerError(it, { deleteCreditCards(creditCardId) }, { setDismissableError(it) })
            }
        }, loading = mutableLoading)
    }

    fun purchase() {
        // Read once so the request uses a single value of the user id.
        val userId = this.userId

        val purchaseItems: MutableList<PurchaseItem> = mutableListOf()

        // Each basket item becomes exactly one PurchaseItem carrying its quantity and converted
        // origin/destination.
        basket.items.forEach { basketItem ->
            purchaseItems += PurchaseItem(
                productId = basketItem.id,
                providerId = basketItem.providerId,
                quantity = basketItem.quantity,
                originDestination = basketItem.originDestination.toODPurchasePair()
            )
        }

        val paymentRequest = PurchaseRequest(
            purchaseItems,
            totalPrice,
            enableOneClick.get(),
            selectedCard?.run {
                // knownDigits goes into lastTwoDigits; the whole card field is null when no card
                // is selected.
                SavedCardRequest(
                    id = id,
                    expirationDate = expirationDate,
                    lastTwoDigits = knownDigits,
                    scheme = scheme
                )
            },
            userId?.toString()
        )
        sendPurchaseRequest(paymentRequest)
    }

    private fun sendPurchaseRequest(request: PurchaseRequest) {
        viewModelScope.task<PaymentForm>(block = {
            request { getPaymentForm(request) }
            success {
                // The loading flag is posted back to true only when a token is present and the SDK
                // exists; stopLoading later clears it.
                if (it.token != null && lyraSDK != null) {
                    mutableLoading.postValue(true)
                }
                // Wrapped in Event so the payment form is delivered to the observer once.
                _paymentFormEvent.value = Event(it)
            }
            error {
                processServerError(it, { sendPurchaseRequest(request) }, { setDismissableError(it) })
            }
        }, loading = mutableLoading)
    }

    /**
     * Counterpart to the loading set on purchase success.
     */
    fun stopLoading() {
        mutableLoading.postValue(false)
    }

    fun initWith(basket: BuyBasket) {
        this.basket = basket
        // Goes through the setter, so the formatted total updates with it.
        totalPrice = basket.price
        items = basket.items.map {
            ResumeProductModelView(it)
        }
    }

    /**
     * Status changes need no reaction on this screen.
     */
    override fun onStatusChanged(userStatus: UserStatus, eticketStatus: EticketStatus?) {
        // NO-OP
    }
}
