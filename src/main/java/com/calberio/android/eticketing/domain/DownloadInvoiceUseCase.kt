/*
 * Downloads an invoice by its numeric id, returning the repository's File Result unchanged.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result
import java.io.File

class DownloadInvoiceUseCase(
    private val repo: TicketRepository
) {
    suspend operator fun invoke(invoiceId: Int): Result<File> = repo.downloadInvoice(invoiceId)
}
