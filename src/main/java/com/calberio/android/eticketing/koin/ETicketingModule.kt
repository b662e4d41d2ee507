package com.calberio.android.eticketing.koin

import com.calberio.core.koin.KoinModuleInterface
import org.koin.core.module.Module

class ETicketingModule : KoinModuleInterface {

    /**
     * Exposes the e-ticketing Koin modules so the host app can load them through the shared module
     * interface.
     */
    override fun koinModules(): List<Module> = eTicketingKoinModules()
}
