/*
 * A view model that lets the user pick an origin and a destination for a product, then prices that
 * pair. loadODs fetches the OD map into odItems. selectedOrigin and selectedDestination store the
 * choices, and once both are set they request a price into the price field. selectOD, or
 * createOdProduct (which fetches its own price), emits the final ODSelection. The LiveData fields
 * are the shared state, and a price can only be requested after loadODs has filled odItems.
 */
package com.calberio.android.eticketing.ui.od

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.calberio.android.eticketing.data.EticketStatus
import com.calberio.android.eticketing.data.PriceIncludingTaxes
import com.calberio.android.eticketing.data.TotalPrice
import com.calberio.android.eticketing.data.UserStatus
import com.calberio.android.eticketing.data.od.ODSelection
import com.calberio.android.eticketing.domain.GetODPriceUseCase
import com.calberio.android.eticketing.domain.GetODsMapUseCase
import com.calberio.android.eticketing.request.ODPriceRequest
import com.calberio.android.eticketing.ui.common.TicketingBaseViewModel
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.core.util.coroutines.task
import com.calberio.sdk.result.Event

class ODSelectorViewModel(
    val handle: SavedStateHandle,
    stateDelegate: TicketingStateDelegate,
    private val getODsMap: GetODsMapUseCase,
    private val getODPrice: GetODPriceUseCase
) : TicketingBaseViewModel(stateDelegate) {

    /**
     * Written only by selectOD and createOdProduct, each wrapping a new ODSelection in an Event.
     */
    private val _odSelection = MutableLiveData<Event<ODSelection>>()
    private val _origin = MutableLiveData<ODItemElement?>(null)
    private val _destination = MutableLiveData<ODItemElement?>(null)
    private val _odItems: MutableLiveData<ODItems?> = MutableLiveData()
    private val _price = MutableLiveData<PriceIncludingTaxes?>(null)

    val odSelection: LiveData<Event<ODSelection>> get() = _odSelection
    val origin: LiveData<ODItemElement?> get() = _origin
    val destination: LiveData<ODItemElement?> get() = _destination
    val odItems: LiveData<ODItems?> get() = _odItems
    val price: LiveData<PriceIncludingTaxes?> get() = _price

    init {
        initBase()
    }

    override fun onStatusChanged(
        userStatus: UserStatus,
        eticketStatus: EticketStatus?
    ) {
        // A null eticket status counts as down. This method only ever sets the service down and
        // never clears it.
        if (eticketStatus?.isUp() != true) {
            setServiceDown(true)
        }
    }

    /**
     * Returns without emitting unless origin, destination and price are all present. Price is set
     * only after a successful loadODPrice for the current pair.
     */
    fun selectOD(parentId: String) {
        val originValue = _origin.value ?: return
        val destinationValue = _destination.value ?: return

        val priceValue = _price.value ?: return

        _odSelection.value = Event(ODSelection(parentId, ODItemPair(originValue, destinationValue), priceValue))
    }

    /**
     * Errors and previous selections are cleared before the request, so the old origin,
     * destination, price and items are gone while loading. The retry action calls loadODs without
     * onLoaded, so a retried load does not run the caller's callback.
     */
    fun loadODs(productId: String, onLoaded: () -> Unit = {}) {
        resetErrors()
        resetODs()
        viewModelScope.task(loading = mutableLoading) {
            request {
                // When the saved state has no mode argument, an empty string is passed instead.
                val mode = handle.get<String>("ETICKETING_ARG_MODE") ?: ""
                getODsMap(mode, productId)
            }

            success { result ->
                _odItems.value = ODItems(productId, result)
                onLoaded()
            }

            error { error ->
                processServerError(error, retryAction = { loadODs(productId) }) {
                    setError(it)
                }
            }
        }
    }

    /**
     * Ignores the stored origin, destination and price, and emits the selection for the given pair
     * as soon as its price arrives.
     */
    fun createOdProduct(productId: String, od: ODItemPair) {
        executeLoadODPrice(productId, od.origin.id, od.destination.id) { price ->
            _odSelection.value = Event(ODSelection(productId, od, price.priceIncludingTaxes))
        }
    }

    private fun loadODPrice(productId: String, originId: String, destinationId: String) =
        executeLoadODPrice(productId, originId, destinationId) { price ->
            _price.value = price.priceIncludingTaxes
        }

    /**
     * Shared by loadODPrice and createOdProduct, which differ only in the success callback.
     */
    private fun executeLoadODPrice(
        productId: String,
        originId: String,
        destinationId: String,
        success: (TotalPrice) -> Unit
    ) {
        viewModelScope.task(loading = mutableLoading) {
            request {
                getODPrice(productId, ODPriceRequest(originId, destinationId))
            }

            success {
                success(it)
            }

            error { error ->
                // The retry repeats the request and hands the result to the same success callback
                // as the first call.
                processServerError(error, retryAction = { executeLoadODPrice(productId, originId, destinationId, success) }) {
                    setError(it)
                }
            }
        }
    }

    /**
     * A new origin invalidates the old destination and price. The nested selectedDestination(null)
     * requests no price because the destination is null.
     */
    fun selectedOrigin(origin: ODItemElement?) {
        _origin.value = origin
        _price.value = null
        selectedDestination(null)
    }

    fun selectedDestination(destination: ODItemElement?) {
        _destination.value = destination
        _price.value = null
        // The price is only requested once the ODs are loaded and both ends are chosen
        _odItems.value?.let { odItems ->
            _origin.value?.let { origin ->
                _destination.value?.let { dest ->
                    loadODPrice(odItems.productID, origin.id, dest.id)
                }
            }
        }
    }

    /**
     * Clears the selections before odItems. While odItems is null, later selections cannot trigger
     * a price request until loadODs succeeds again.
     */
    private fun resetODs() {
        selectedOrigin(null)
        _odItems.value = null
    }

}
