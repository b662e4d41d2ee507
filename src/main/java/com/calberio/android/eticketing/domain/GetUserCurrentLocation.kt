/*
 * Returns the freshest cached fix from the enabled location providers. It returns null when
 * neither location permission is granted, the location service is missing, or no provider has a
 * fix. It never asks for a new fix.
 */
package com.calberio.android.eticketing.domain

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat

/**
 * The user's location if the device knows one: its latest fix, null without the location
 * permission or a fix.
 */
class GetUserCurrentLocation(private val context: Context) {

    @SuppressLint("MissingPermission")
    operator fun invoke(): Location? {
        // Either permission is enough, so coarse-only access still reads the providers' last known
        // fixes.
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) return null
        val manager = context.getSystemService(LocationManager::class.java) ?: return null
        // A provider without a cached fix is dropped. Among the rest, the fix with the latest time
        // wins, and an empty list gives null.
        return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    }
}
