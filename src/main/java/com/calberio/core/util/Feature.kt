/*
 * Names features of the app by the class of their main fragment, and resolves that class by
 * reflection when asked.
 */
package com.calberio.core.util

import android.content.Context
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * The features of the host app that this one opens, by the class of their main screen.
 */
sealed class Feature(private val mainClassName: String) {

    /** The main screen of the feature; throws when the feature is not in the app. */
    @Suppress("UNUSED_PARAMETER")
    fun getMainClass(context: Context): KClass<out Fragment> = mainClassName.getFragmentWithName().kotlin

    /**
     * The string must match the fragment's fully qualified name; a rename fails only at run time.
     */
    object Authentication : Feature("com.calberio.authentication.ui.main.AuthenticationMainFragment")
}
