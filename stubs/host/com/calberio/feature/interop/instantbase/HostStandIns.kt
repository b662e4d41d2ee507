// Stand-ins of the host app's base modules (alerts, local data, network) that the server switch calls.
package com.calberio.feature.interop.instantbase

import android.content.Context
import com.calberio.feature.interop.bilettique.repository.DeleteAllProfiles
import com.calberio.feature.interop.instantbase.alerting.AlertingCompatInterop
import com.calberio.feature.interop.transport.DeleteAllPlansUseCase
import com.calberio.repository.core.data.transport.NetworkRepository
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.`is`.android.Parameters
import timber.log.Timber

/** The local data of the features of this app: the downloaded plans and the ticketing profiles. */
class FeaturesLocalData(
    private val deleteAllPlans: DeleteAllPlansUseCase,
    private val deleteAllProfiles: DeleteAllProfiles
) : DeleteLocalDataUseCase {
    override suspend fun invoke() {
        deleteAllPlans()
        deleteAllProfiles()
    }
}

/** No alert service here: the subscription to delete is only logged. */
class NoAlerting : AlertingCompatInterop {
    override fun deleteSubscriber() {
        Timber.d("alerting: subscriber deleted")
    }
}

/** The network the settings name. */
class SettingsNetworkRepository(private val context: Context) : NetworkRepository {
    private val network: Store<Unit, Int> = StoreBuilder.from(Fetcher.of { _: Unit -> Parameters.getNetwork(context) }).build()

    override fun getNetwork(): Store<Unit, Int> = network
}
