/*
 * Supplies Koin with the barcode and credit card scanning modules as one list.
 */
package com.calberio.feature.recognizer.koin

import com.calberio.core.koin.KoinModuleInterface
import org.koin.core.module.Module

class RecognizerModule : KoinModuleInterface {

    override fun koinModules(): List<Module> = listOf(qrCodeModule, creditCardModule)
}
