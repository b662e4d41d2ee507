package com.calberio.core.util.configuration

import android.content.SharedPreferences
import android.content.res.Resources
import androidx.annotation.StringRes
import java.util.Locale

/**
 * The language the app shows its pages in.
 */
object LocaleHelper {
    /** The link of [link] (a format taking the network id, then the language code). */
    @Suppress("UNUSED_PARAMETER")
    fun formatLinkWithNetworkIdAndLang(@StringRes link: Int, networkId: Int, resources: Resources, prefs: SharedPreferences): String =
        resources.getString(link, networkId, Locale.getDefault().language)
}
