/*
 * Declares evidence operations per sub-network, with results wrapped in Result. In the
 * implementation shown, createEvidence only stores evidence locally and uploadEvidences sends it.
 */
package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.data.Evidence
import com.calberio.core.utilities.result.Result

interface EvidencesDelegate {
    suspend fun getEvidences(subNetworkId: String, refresh: Boolean): Result<List<Evidence>>
    suspend fun createEvidence(
        subNetworkId: String,
        id: String,
        productId: String,
        evidenceName: String,
        evidenceDescription: String?,
        data: String,
        filename: String,
    ): Result<Unit>

    suspend fun uploadEvidences(subNetworkId: String): Result<Unit>
    suspend fun clearEvidences()
}
