/*
 * Static helpers that read the environment settings from the app's preferences file; the Koin host
 * module and the launcher both go through them, so they always see the same values.
 */
package com.is.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.calberio.core.util.NetworkPreferencesKt;

/**
 * The app's settings that choose its environment: the transit network and the server address.
 */
public final class Parameters {

    /** Address of the server, as the settings screen writes it. */
    public static final String PREF_SERVER_ADDRESS = "pref_ipserver_spinner_2";

    private Parameters() {
    }

    /** The app's settings: the default shared preferences. */
    public static SharedPreferences getPreferences(Context context) {
        // PreferenceManager's default preferences use this same file name, so values written by a
        // preference screen are read here.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Id of the transit network (one of NetworkIds); 0 when none is set. */
    public static int getNetwork(Context context) {
        return NetworkPreferencesKt.retrieveNetworkId(getPreferences(context));
    }

    /** Address of the server; null when none is set. */
    public static String getServerAddress(Context context) {
        return getPreferences(context).getString(PREF_SERVER_ADDRESS, null);
    }
}
