/*
 * Declares the NFC contract: a device capability check, an enabled check with fragment and
 * navigation, and a validation-gesture request.
 */
package com.calberio.android.eticketing.nfc

import android.content.Context
import androidx.fragment.app.Fragment
import com.ncapdevi.fragnav.NavController

interface NfcSDK {
    fun checkAvailable(context: Context): Boolean
    fun checkEnable(fragment: Fragment, navController: NavController): Boolean
    fun requestValidationGesture(context: Context, navController: NavController)
}
