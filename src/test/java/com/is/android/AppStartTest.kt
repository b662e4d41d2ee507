/*
 * Checks that every definition in the Koin graph set up by ISApp can be resolved, and that
 * MainActivity reaches RESUMED. The definitions come from Koin's internal instance registry, which
 * needs the KoinInternalApi opt-in. They are de-duplicated, because one definition can sit under
 * several keys, and each is resolved by its primary type and qualifier with the same three
 * parameters.
 */
package com.`is`.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /** Every definition of the modules ISApp loads can be built, and the launcher opens. */
    @OptIn(KoinInternalApi::class)
    @Test
    fun theAppStarts() {
        val koin = GlobalContext.get()
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        // The size check keeps an empty or partly loaded registry from passing without resolving
        // anything.
        assertTrue(definitions.size > 40)
        // The scanner's view model takes the searcher's name and parameters, the contract details
        // their saved state; the other definitions take none and ignore them.
        definitions.forEach { definition ->
            koin.get<Any>(definition.primaryType, definition.qualifier) { parametersOf("", null, SavedStateHandle()) }
        }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
    }
}
