/*
 * Reads a picked file through the content resolver and Base64-encodes its bytes without line
 * breaks. It hands the encoded data and the evidence metadata to the repository to create an
 * evidence.
 */
package com.calberio.android.eticketing.domain.evidences

import android.content.ContentResolver
import android.net.Uri
import android.util.Base64
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result
import com.calberio.sdk.data.commons.NoDataException

class UploadEvidenceUseCase(
    private val repo: TicketRepository
) {
    suspend operator fun invoke(
        subNetworkId: String,
        id: String,
        productId: String,
        evidenceName: String,
        evidenceDescription: String?,
        filename: String,
        uri: Uri,
        contentResolver: ContentResolver
    ): Result<Unit> {
        // Any exception from reading, encoding or the repository call becomes Result.error.
        return kotlin.runCatching {
            // openInputStream may return null, and then the chain falls through to
            // Result.error(NoDataException()). use closes the stream after the whole file has been
            // read into memory.
            contentResolver.openInputStream(uri)?.use { inputStream ->
                Base64.encodeToString(inputStream.readBytes(), Base64.NO_WRAP)
            }?.let { encodedFile ->
                repo.createEvidence(
                    subNetworkId = subNetworkId,
                    id = id,
                    productId = productId,
                    evidenceName = evidenceName,
                    evidenceDescription = evidenceDescription,
                    data = encodedFile,
                    filename = filename
                )
            } ?: Result.error(NoDataException())
        }.fold({ it }, { Result.error(it) })
    }
}
