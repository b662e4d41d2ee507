/*
 * Loads the validation records from the repository, refetching them when refresh is true. A
 * successful list is turned into day headers and rows through toHistory.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.calberio.core.utilities.result.Result

/**
 * The user's validations by day, newest first: the back end's history, or the one kept on the
 * device when R.bool.eticketing_local_validation_history says so (the repository's store
 * decides).
 */
class GetValidationsHistoryUseCase(private val repo: TicketRepository) {
    suspend operator fun invoke(refresh: Boolean): Result<List<HistoryItem>> =
        repo.fetchValidations(refresh).map { it.toHistory() }
}
