/*
 * Turns a fragment result into a suspending call. It registers a one-shot result listener and then
 * shows the target, either as a dialog on the parent manager or as a navigation push on the
 * activity's manager. It resumes with the bundle after transform. The listener is registered
 * before the fragment is shown, so a result posted at once is not missed.
 */
package com.calberio.core.util

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ncapdevi.fragnav.NavControllerHost
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Shows [fragment] (as a dialog when [asBottomSheet] and it is one, else as the next screen) and
 * suspends until it posts a fragment result under [requestKey]; gives that bundle through
 * [transform]. The listener is removed when the result came or the caller was cancelled.
 */
suspend fun <T> Fragment.getResultFromFragment(
    fragment: Fragment,
    requestKey: String,
    transform: (Bundle) -> T,
    asBottomSheet: Boolean = false
): T? {
    // A next screen posts its result to the activity's manager, where the navigation puts it; the
    // caller's view is gone meanwhile, so the result waits for the caller itself to be started.
    val asDialog = asBottomSheet && fragment is DialogFragment
    // The listener must sit on the same FragmentManager that the target posts its result to.
    val manager = if (asDialog) parentFragmentManager else requireActivity().supportFragmentManager
    return suspendCancellableCoroutine { continuation ->
        manager.setFragmentResultListener(requestKey, if (asDialog) viewLifecycleOwner else this) { key, bundle ->
            manager.clearFragmentResultListener(key)
            // Clearing the listener first makes it fire only once. The isActive check skips
            // resuming a coroutine that was already cancelled.
            if (continuation.isActive) continuation.resume(transform(bundle))
        }
        // On cancellation the listener is removed, so a late result reaches no one.
        continuation.invokeOnCancellation { manager.clearFragmentResultListener(requestKey) }
        // A fragment that is not a DialogFragment is pushed as a screen even when asBottomSheet is
        // true. In that case the activity must be a NavControllerHost, or the cast throws.
        if (asDialog) {
            (fragment as DialogFragment).show(manager, requestKey)
        } else {
            (requireActivity() as NavControllerHost).navController.navigate(fragment)
        }
    }
}
