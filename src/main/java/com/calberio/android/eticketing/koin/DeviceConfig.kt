package com.calberio.android.eticketing.koin

import android.app.Application
import android.provider.Settings
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * This module provides the device id as a singleton named "deviceId".
 */
val deviceConfigModule = module {
    single(named("deviceId")) { getDeviceId(androidApplication()) }
}

/**
 * Helper method to retrieve the device id.
 */
private fun getDeviceId(app: Application): String {
    // ANDROID_ID is scoped per app signing key, user and device, so it can differ between apps on
    // one device.
    return Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
}
