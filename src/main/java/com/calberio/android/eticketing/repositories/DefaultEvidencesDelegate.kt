/*
 * Merges evidences fetched from the remote datasource with pending local temp evidences and caches
 * the merged list in memory per sub-network and profile. Every public method runs inside
 * authenticateRequest, delegated to the injected AuthenticationDelegate, which passes a profile id
 * as its second argument. createEvidence only appends to local.tempEvidences, and uploadEvidences
 * sends those in one request and clears them on success. The fetcher reads the same map, so a
 * cached list can lag behind it until a refresh or clearEvidences.
 */
package com.calberio.android.eticketing.repositories

import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.MemoryPolicy
import com.dropbox.android.external.store4.StoreBuilder
import com.calberio.android.eticketing.data.Evidence
import com.calberio.android.eticketing.datasource.EvidencesLocalDatasource
import com.calberio.android.eticketing.datasource.EvidencesRemoteDatasource
import com.calberio.android.eticketing.request.EvidencesRequest
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import kotlin.time.Duration.Companion.days

internal class DefaultEvidencesDelegate(
    private val remote: EvidencesRemoteDatasource,
    private val local: EvidencesLocalDatasource,
    private val authenticationDelegate: AuthenticationDelegate,
) : EvidencesDelegate, AuthenticationDelegate by authenticationDelegate {

    /**
     * Store keyed by (subNetworkId, profileId); a null profileId is a distinct key. Any remote
     * failure is thrown by the fetcher and not cached, and entries expire one day after being
     * written.
     */
    internal val evidences = StoreBuilder
        .from(
            fetcher = Fetcher.of { (subNetworkId, profileId): Pair<String, Long?> ->
                // Fetch online evidences
                remote
                    .getEvidences(subNetworkId, profileId)
                    .mapCatching {
                        // Refused evidences are replaced by their pending local version, if any
                        val onlineEvidences = it.map { evidence ->
                            if (evidence.status == Evidence.Status.REFUSED) {
                                // The first temp evidence with the same typeId replaces the
                                // refused one. Unlike the temp list below, a toEvidence failure
                                // here is not caught per item, so it propagates out of this
                                // mapping.
                                local.tempEvidences[profileId]
                                    ?.find { temp -> temp.typeId == evidence.typeId }
                                    ?.toEvidence()
                                    ?: evidence
                            } else evidence
                        }
                        // Get temp evidences
                        val tempEvidences = local.tempEvidences[profileId]
                            ?.mapNotNull { temp ->
                                runCatching { temp.toEvidence() }
                                    .onFailure { error ->
                                        Timber.parser(TempEvidence::class.simpleName ?: "Unknown", temp, Exception(error))
                                    }
                                    .getOrNull()
                            }
                        (onlineEvidences + tempEvidences.orEmpty()).distinctBy { evidence -> evidence.typeId }
                    }
                    .getOrElse { throw it }
            }
        )
        .cachePolicy(
            MemoryPolicy.builder<Pair<String, Long?>, List<Evidence>>()
                .setExpireAfterWrite(1.days)
                .build()
        )
        .build()

    override suspend fun getEvidences(subNetworkId: String, refresh: Boolean) = authenticateRequest { _, profileId ->
        // Without refresh, may serve the cached list for up to one day, so newly created temp
        // evidences stay invisible until refresh or clearEvidences.
        evidences.getOrLoadFresh(subNetworkId to profileId, refresh)
    }

    override suspend fun createEvidence(
        subNetworkId: String,
        id: String,
        productId: String,
        evidenceName: String,
        evidenceDescription: String?,
        data: String,
        filename: String,
    ) = authenticateRequest { _, profileId ->
        if (profileId == null) {
            // With no profile there is nowhere to store the evidence, so the error is returned as
            // a result rather than thrown.
            Result.Error(NoProfileException())
        } else {
            // Duplicates are kept in this list. On read, distinctBy keeps the first evidence per
            // typeId, so online [A refused, B] with temps [A', C] yields [A', B, C]. A temp
            // evidence that shares a typeId with a non-refused online evidence is hidden.
            local.tempEvidences.getOrPut(profileId) { mutableListOf() }.add(
                TempEvidence(
                    typeId = id,
                    name = evidenceName,
                    description = evidenceDescription.orEmpty(),
                    status = Evidence.Status.NOT_UPLOADED,
                    productId = productId,
                    filename = filename,
                    binary = data
                )
            )
            // Only local state changes here: nothing is sent, and the store cache is not
            // invalidated.
            Result.success(Unit)
        }
    }

    override suspend fun uploadEvidences(subNetworkId: String) = authenticateRequest { _, profileId ->
        val requests = local.tempEvidences[profileId]
            ?.mapNotNull { temp ->
                runCatching {
                    // A failure while building a request is logged and that evidence is skipped,
                    // so the rest are still sent.
                    EvidencesRequest.EvidenceRequest(
                        typeId = temp.typeId,
                        productId = temp.productId,
                        filename = temp.filename,
                        binary = temp.binary
                    )
                }.onFailure {
                    Timber.parser(TempEvidence::class.simpleName ?: "Unknown", temp, Exception(it))
                }.getOrNull()
            }
        // If this profile has no temp evidences, the request still goes out with an empty list.
        val request = EvidencesRequest(evidences = requests.orEmpty())
        val result = remote.createEvidence(subNetworkId, request, profileId)
        if (result is Result.Success) {
            // Temp evidences are kept on failure so a later call can retry them. The store cache
            // is left as it is.
            local.tempEvidences[profileId]?.clear()
        }
        result
    }

    override suspend fun clearEvidences() {
        // Empties every cached key, for all sub-networks and profiles, so the next getEvidences
        // fetches again.
        evidences.clearAll()
    }
}
