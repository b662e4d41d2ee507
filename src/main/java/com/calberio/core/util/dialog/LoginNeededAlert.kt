/*
 * Shows a two-button dialog at once; the callback runs only from its positive button.
 */
package com.calberio.core.util.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import fr.torrolix.occitanie.R

/**
 * Tells that the action needs a signed-in user; its button runs [onSignIn].
 */
fun Context.showLoginNeededAlert(onSignIn: () -> Unit) {
    // The cancel button has no listener, so it only closes the dialog.
    AlertDialog.Builder(this)
        .setMessage(R.string.login_needed)
        .setPositiveButton(R.string.mticket_login) { _, _ -> onSignIn() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
