/*
 * Backs the ticket purchase screen: when the ticketing status is up it loads the product catalog
 * and the ids of validated evidences, then exposes a product list filtered either by an external
 * filter request or by the user's toggle filters. Two flows hold the editable state, the loaded
 * catalog and the origin-destination products the user adds; they are merged so each added product
 * follows its parent. The cart is recomputed as a side effect each time productList emits, so it
 * only tracks quantity edits while that flow is collected. computeTotalPrice prices the cart
 * through a use case, tracks an analytics event and emits the basket once as an Event.
 */
package com.calberio.android.eticketing.ui.buys

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.EticketStatus
import com.calberio.android.eticketing.data.ProductType
import com.calberio.android.eticketing.data.ProductsFilter
import com.calberio.android.eticketing.data.TotalPrice
import com.calberio.android.eticketing.data.UserStatus
import com.calberio.android.eticketing.data.evidences.EvidenceItem
import com.calberio.android.eticketing.data.evidences.keepOnlyValidated
import com.calberio.android.eticketing.data.od.ODSelection
import com.calberio.android.eticketing.domain.GetProductsFiltersUseCase
import com.calberio.android.eticketing.domain.GetProductsUseCase
import com.calberio.android.eticketing.domain.RequestBasketPriceUseCase
import com.calberio.android.eticketing.domain.evidences.GetEvidencesUseCase
import com.calberio.android.eticketing.request.PurchaseItem
import com.calberio.android.eticketing.request.PurchaseRequest
import com.calberio.android.eticketing.ui.buys.BuyItem.BuyItemWithPrice
import com.calberio.android.eticketing.ui.common.EticketMessage
import com.calberio.android.eticketing.ui.common.TicketingBaseViewModel
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.android.eticketing.ui.od.ODItemElement
import com.calberio.android.eticketing.ui.od.ODItemPair
import com.calberio.android.eticketing.ui.od.toODBasketPair
import com.calberio.android.eticketing.ui.resumes.BasketItem
import com.calberio.android.eticketing.ui.resumes.BuyBasket
import com.calberio.android.eticketing.ui.resumes.toODPurchasePair
import com.calberio.core.util.coroutines.task
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.ticket.CreateTicketAction
import com.calberio.model.core.data.ticket.FilterTicketAction
import com.calberio.sdk.result.Event
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.Events
import com.calberio.sdktagmanager.tags.BaseTag
import com.calberio.sdktagmanager.tags.ISTag
import com.calberio.sdktagmanager.tags.IntegerTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * The state delegate goes to TicketingBaseViewModel, which supplies mutableLoading, userId, the
 * error setters and initBase; the use cases are called only from the load and pricing methods
 * below.
 */
class BuyTicketsViewModel(val handle: SavedStateHandle,
                          stateDelegate: TicketingStateDelegate,
                          private val getProducts: GetProductsUseCase,
                          private val getEvidences: GetEvidencesUseCase,
                          private val getProductFilters: GetProductsFiltersUseCase,
                          private val getBasketPrice: RequestBasketPriceUseCase,
                          private val sdkTagManager: SDKTagManager
) : TicketingBaseViewModel(stateDelegate) {

    /**
     * Read once from the saved-state argument "ETICKETING_ARG_MODE", falling back to "" when it is
     * absent; passed to both getProducts and getEvidences.
     */
    val subNetworkId: String = handle.get<String>("ETICKETING_ARG_MODE") ?: ""

    /**
     * Set only on a successful pricing in computeTotalPrice; wrapping in Event lets observers tell
     * each new basket apart from a re-delivered one.
     */
    private val _basket = MutableLiveData<Event<BuyBasket>>()
    val basket: LiveData<Event<BuyBasket>>
        get() = _basket

    /**
     * Stays an empty list until loadEvidences finishes, and an error from getEvidences also yields
     * an empty list.
     */
    private val _validatedEvidencesIds = MutableStateFlow<List<String>>(emptyList())
    val validatedEvidencesIds: StateFlow<List<String>>
        get() = _validatedEvidencesIds

    /**
     * Catalog as returned by getProducts. It is cleared on disconnect, and the quantities of its
     * priced items are edited in place by copy.
     */
    private val rawProducts = MutableStateFlow<List<BuyItem>>(emptyList())
    /**
     * Products created by addOdProduct; each one's parentId is the id of an OD item in
     * rawProducts.
     */
    private val addedOdProducts = MutableStateFlow<List<BuyItemWithPrice.BuyItemODProduct>>(emptyList())

    // Each added OD product is placed right after the product it was created from
    private val _products: Flow<List<BuyItem>> = combine(rawProducts, addedOdProducts) { raw, added ->
        raw.distinctBy { it.id }
                .flatMap { listOf(it) + added.filter { a -> a.parentId == it.id } }
    }

    /**
     * When non-null this takes precedence over filtersMap, which is then ignored (see filter).
     */
    private val filtersRequest = MutableStateFlow<FilterTicketAction?>(null)
    /**
     * Null until loadFilters runs; keys are looked up on each product through getFilterLabel.
     */
    private val filtersMap = MutableStateFlow<Map<String, List<ProductsFilter>>?>(null)
    val activeFiltersCount = MutableStateFlow(0)
    private val externalCreateAction = MutableStateFlow<List<CreateTicketAction>?>(null)
    /**
     * Empty until products are loaded and a create action is set. Each action maps to the first OD
     * item whose "subNetworkId" data contains the action's subNetworkId; actions with no such item
     * are dropped, so two actions with one match give one entry.
     */
    val odsToCreate: Flow<List<OdsToCreate>> = combine(rawProducts, externalCreateAction) { rawProducts, createAction ->
        if (rawProducts.isNotEmpty() && createAction != null) {
            createAction.mapNotNull { action ->
                rawProducts.filterIsInstance<BuyItem.BuyItemOD>().firstOrNull { p -> (p.additionalData["subNetworkId"] ?: "").contains(action.subNetworkId) }?.let {
                    OdsToCreate(it.id, ODItemPair(ODItemElement(action.originId, action.originName), ODItemElement(action.destinationId, action.destinationName)))
                }
            }
        } else emptyList()
    }

    /**
     * Read by computeTotalPrice, buildPurchaseRequest and clearBasket; written only inside
     * productList's combine.
     */
    var cart = listOf<BuyItemWithPrice>()
        private set

    val productList: Flow<List<BuyItem>> = combine(
            _products.distinctUntilChanged(),
            filtersRequest,
            filtersMap
    ) { products, filterRequest, filters ->
        val result = products.filter(filterRequest, filters)
        // Built from the unfiltered products, so lines hidden by a filter stay in the cart.
        cart = products.filterIsInstance<BuyItemWithPrice>().filter { it.quantity > 0 }
        result
    }

    // Started after every flow above exists: the status may already be known, and then
    // onStatusChanged runs at once.
    init {
        initBase()
    }

    fun setCreateRequest(action: List<CreateTicketAction>?) {
        externalCreateAction.value = action
    }

    /**
     * A non-null request also makes resetProducts drop the added OD products.
     */
    fun setFilterRequest(filterAction: FilterTicketAction?) {
        filtersRequest.value = filterAction
    }

    /**
     * rawProducts is cleared before the status check, so for a disconnected user setServiceDown is
     * told whether only added OD products remain. A connected user with NEED_USER_CONNECTION
     * triggers a status refresh.
     */
    override fun onStatusChanged(userStatus: UserStatus, eticketStatus: EticketStatus?) {
        if (eticketStatus == EticketStatus.NEED_USER_CONNECTION && userStatus.isConnected()) refreshStatus(mutableLoading)
        if (!userStatus.isConnected()) {
            rawProducts.value = emptyList()
        }
        when {
            eticketStatus?.isUp() == true -> {
                loadRawProducts()
                loadEvidences()
            }
            else -> setServiceDown(rawProducts.value.plus(addedOdProducts.value).isNotEmpty())
        }
    }

    /**
     * Any result that is not Result.Error is cast to Result.Success; the evidences are then
     * reduced to the validated ones.
     */
    fun loadEvidences() {
        viewModelScope.launch {
            _validatedEvidencesIds.value = getEvidences(subNetworkId, true).let { result ->
                val evidences = if (result is Result.Error) emptyList<EvidenceItem.UploadedEvidenceItem>() else (result as Result.Success).data
                evidences.keepOnlyValidated()
            }
        }
    }

    /**
     * resetErrors runs first, so a retry started from an error message clears that message before
     * loading again.
     */
    fun loadRawProducts() {
        resetErrors()
        viewModelScope.task(loading = mutableLoading) {
            request {
                getProducts(subNetworkId)
            }
            success { result ->
                rawProducts.value = result
                // A successful but empty catalog is shown as an error whose retry calls this
                // method again.
                if (result.isEmpty()) {
                    setError(EticketMessage(
                            title = R.string.mticket_catalog_empty_title,
                            message = R.string.mticket_catalog_empty,
                            retry = ::loadRawProducts
                    ))
                }
            }
            error { error ->
                processServerError(error, ::loadRawProducts) { message -> setError(message) }
            }
        }
    }

    fun loadFilters() {
        viewModelScope.launch {
            // If getProductFilters yields null the count becomes 0; e.g. groups holding [checked,
            // unchecked] and [unchecked] toggles give a count of 2.
            filtersMap.value = getProductFilters()
            // Unchecked toggles are the filters currently hiding products
            activeFiltersCount.value = (filtersMap.value?.values?.flatten()?.filterIsInstance<ProductsFilter.Toggle>()?.count { !it.checked } ?: 0)
        }
    }

    /**
     * The request path keeps a product when its additionalData value under filterKey is among
     * filterValues; with neither a request nor a filter map the list is returned as is.
     */
    private fun List<BuyItem>.filter(filterRequest: FilterTicketAction?, filters: Map<String, List<ProductsFilter>>?): List<BuyItem> {
        filterRequest?.let { request ->
            return filter { it.additionalData[request.filterKey] in request.filterValues }
        }
        filters?.let { productsFilters ->
            return filter { product -> isProductVisible(product, productsFilters) }
        }
        return this
    }

    /**
     * A product is hidden only when, in some group, the first toggle whose value equals the
     * product's label is unchecked. Groups with no label on the product, or no toggle matching its
     * label, never hide it. For example, label "bus" under a key whose "bus" toggle is unchecked
     * hides the product.
     */
    private fun isProductVisible(product: BuyItem, filters: Map<String, List<ProductsFilter>>): Boolean {
        filters.forEach {
            val additionalData = product.getFilterLabel(it.key) ?: return@forEach
            val filterGroup = it.value.filterIsInstance<ProductsFilter.Toggle>()
            val filter = filterGroup.firstOrNull { f -> f.value == additionalData }
            if (filter != null && !filter.checked) return false
        }
        return true
    }

    /**
     * The basket lines come from cart as it stands when the price response arrives; the price
     * comes from priceIncludingTaxes. Errors are shown as dismissable, with this method as the
     * retry.
     */
    fun computeTotalPrice() {
        viewModelScope.task<TotalPrice>(loading = mutableLoading) {
            request {
                getBasketPrice(buildPurchaseRequest())
            }
            success {
                val result = BuyBasket(
                        price = it.priceIncludingTaxes.amount,
                        items = cart.map { basketItem ->
                            BasketItem(
                                    id = basketItem.id,
                                    providerId = basketItem.providerId,
                                    name = basketItem.name,
                                    quantity = basketItem.quantity,
                                    price = basketItem.price.amount,
                                    currency = basketItem.price.currency,
                                    originDestination = basketItem.oDItemPair.toODBasketPair()
                            )
                        }
                )
                // nb_total counts basket lines, not units: 2 of product A plus 1 of product B
                // gives nb_total 2.
                sdkTagManager.track(Events.TICKETING_PAY.value) {
                    mixpanel {
                        setExtras(
                                listOf<ISTag<*>>(IntegerTag("nb_total", result.items.size),
                                        IntegerTag("price", result.price),
                                        BaseTag("name", result.items.joinToString(",") { item -> item.name })
                                )
                        )
                    }
                }
                _basket.value = Event(result)
            }
            error { error ->
                processServerError(error, ::computeTotalPrice) { message -> setDismissableError(message) }
            }
        }
    }

    /**
     * One PurchaseItem per cart line, with its id, provider, quantity and origin-destination pair;
     * userId is passed as a string, or null when it is null.
     */
    private fun buildPurchaseRequest(): PurchaseRequest {
        return PurchaseRequest(
                cart.map { product ->
                    PurchaseItem(product.id, product.providerId, product.quantity, product.oDItemPair.toODBasketPair().toODPurchasePair())
                },
                0,
                false,
                null,
                userId?.toString()
        )
    }

    fun onProductQuantityChanged(item: BuyItemWithPrice, quantity: Int) {
        if (item is BuyItemWithPrice.BuyItemODProduct)
            // An added OD product set to zero is removed from the list rather than kept with
            // quantity zero. Trips of one product share its id: listId tells them apart.
            addedOdProducts.value = if (quantity == 0) {
                addedOdProducts.value.filter { it.listId != item.listId }
            } else addedOdProducts.value.map {
                if (it.listId == item.listId) {
                    it.copy(quantity = quantity)
                } else it
            }
        else
            rawProducts.value = rawProducts.value.map {
                // Only items with a matching id in the catalog change, and only the priced kinds
                // are copied; any other kind is kept unchanged.
                if (it.id == item.id) {
                    when (it) {
                        is BuyItemWithPrice.BuyItemODProduct -> it.copy(quantity = quantity)
                        is BuyItemWithPrice.BuyItemProduct -> it.copy(quantity = quantity)
                        else -> it
                    }
                } else it
            }
    }

    /**
     * Iterates the current cart list; setting each line to zero removes added OD products and
     * zeroes catalog items, and cart itself changes only when productList next emits.
     */
    fun clearBasket() {
        cart.forEach {
            onProductQuantityChanged(it, 0)
        }
    }

    /**
     * Added OD products are discarded only while an external filter request is set; otherwise
     * nothing changes.
     */
    fun resetProducts() {
        if (filtersRequest.value != null)
            addedOdProducts.value = emptyList()
    }

    /**
     * Does nothing when no OD item in the catalog has odSelection.parentID as its id.
     */
    fun addOdProduct(odSelection: ODSelection) {
        rawProducts.value.filterIsInstance<BuyItem.BuyItemOD>().firstOrNull { product -> product.id == odSelection.parentID }?.let { odItem ->
            val product = BuyItemWithPrice.BuyItemODProduct(
                    id = odItem.id,
                    providerId = odItem.providerId,
                    parentId = odItem.id,
                    type = ProductType.RELOAD,
                    name = odItem.name,
                    description = listOf(odSelection.originDestination.origin.name, odSelection.originDestination.destination.name).joinToString("\n"),
                    quantity = 1,
                    price = odSelection.price,
                    max = odItem.max,
                    requiredEvidences = odItem.requiredEvidences,
                    additionalData = odItem.additionalData,
                    originDestination = odSelection.originDestination
            )
            // A trip already in the list is raised by one (up to its max) rather than added twice.
            addedOdProducts.value.firstOrNull { it.listId == product.listId }?.let {
                // The increase is capped at max: quantity 2 with max 3 becomes 3, and quantity 3
                // stays 3.
                return onProductQuantityChanged(it, minOf(it.quantity + 1, it.max))
            }
            // The new product reuses the parent id, so in _products it lands right after the
            // parent; quantity updates match it by its trip as well (listId).
            addedOdProducts.value = addedOdProducts.value.plus(product)
            onProductQuantityChanged(product, 1)
        }
    }

    /**
     * Pairs a catalog OD item id with the origin and destination taken from one create action.
     */
    data class OdsToCreate(val id: String, val pair: ODItemPair)
}
