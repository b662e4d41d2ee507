/*
 * Loads the user's saved cards and deletes them, exposing the results to the UI. Both operations
 * run through the task helper in viewModelScope and pass _isWorking as the loading flag. A
 * successful delete posts Event(true) and then reloads the list, so viewState and creditCardList
 * reflect the removal.
 */
package com.calberio.android.eticketing.ui.cards

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.domain.DeleteCreditCardUseCase
import com.calberio.android.eticketing.domain.GetSavedCardUseCase
import com.calberio.android.eticketing.ui.resumes.FormCard
import com.calberio.core.util.coroutines.task
import com.calberio.sdk.result.Event

class UserCreditCardViewModel(
    private val getCreditCards: GetSavedCardUseCase,
    private val deleteCard: DeleteCreditCardUseCase,
) : ViewModel() {
    /**
     * Stays NODATA until a retrieve completes; success then sets NODATA for an empty list or DATA
     * otherwise, and failure sets ERROR.
     */
    val viewState = ObservableField(RetrieveState.NODATA)

    private val _creditCardList = MutableLiveData<List<FormCard>>()
    val creditCardList: LiveData<List<FormCard>>
        get() = _creditCardList

    private val _deleteCardState = MutableLiveData<Event<Boolean>>()
    val deleteCardState: LiveData<Event<Boolean>>
        get() = _deleteCardState
    val isWorking: LiveData<Boolean>
        get() = _isWorking

    /**
     * Both tasks pass this as their loading flag, so it covers whichever operation is running.
     */
    private val _isWorking = MutableLiveData<Boolean>()

    fun retrieveCreditCards() {
        viewModelScope.task<List<FormCard>>(loading = _isWorking) {
            request { getCreditCards() }
            success { list ->
                viewState.set(
                    if (list.isEmpty()) RetrieveState.NODATA
                    else RetrieveState.DATA
                )
                _creditCardList.value = list
            }
            error {
                viewState.set(RetrieveState.ERROR)
            }
        }
    }

    fun deleteCreditCard(card: FormCard) {
        viewModelScope.task(loading = _isWorking) {
            request { deleteCard(card.id) }
            success {
                _deleteCardState.value = Event(true)
                // Starts a second task that refreshes creditCardList and viewState after the
                // deletion.
                retrieveCreditCards()
            }
            error {
                _deleteCardState.value = Event(false)
            }
        }
    }
}
