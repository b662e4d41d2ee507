/*
 * Implemented by a feature to hand over the Koin modules it declares.
 */
package com.calberio.core.koin

import org.koin.core.module.Module

/**
 * A feature's Koin modules, as the app loads them at its start.
 */
interface KoinModuleInterface {
    fun koinModules(): List<Module>
}
