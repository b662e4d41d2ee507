/*
 * Exposes the combined QR-code ticketing Koin module list through KoinModuleInterface.
 */
package com.calberio.android.mticket.qrcode.koin

import com.calberio.core.koin.KoinModuleInterface
import org.koin.core.module.Module

class QRCodeTicketingModules: KoinModuleInterface {
    override fun koinModules(): List<Module> = qrCodeModule
}
