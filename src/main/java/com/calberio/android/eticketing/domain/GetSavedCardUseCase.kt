/*
 * Fetches the saved credit cards from the ticket repository and maps each one with toFormCard for
 * the resume form, returning repository errors unchanged.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.ui.resumes.FormCard
import com.calberio.core.utilities.result.Result

class GetSavedCardUseCase(private val repo: TicketRepository) {

    suspend operator fun invoke(): Result<List<FormCard>> {
        return when (val result = repo.getCreditCards()) {
            is Result.Error -> result
            is Result.Success -> Result.Success(result.data.map { it.toFormCard() })
        }
    }
}
