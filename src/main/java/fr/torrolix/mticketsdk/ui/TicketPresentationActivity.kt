/*
 * Gives the signed-ticket screen its result codes; the display itself comes from the base
 * activity.
 */
package fr.torrolix.mticketsdk.ui

import android.app.Activity

/**
 * The signed-ticket screen: the holder's animated pass, then its QR code. Start it with the
 * validation's JWT in the "token" extra (or an EValidation as JSON in "json"); its result is one
 * of [ResultCode].
 */
class TicketPresentationActivity : BaseTicketPresentationActivity() {

    /**
     * Errors start at RESULT_FIRST_USER, the first code the platform leaves to apps, so they
     * cannot be read as RESULT_OK or RESULT_CANCELED.
     */
    enum class ResultCode(val code: Int) {
        /** The pass was shown and closed. */
        RESULT_OK(Activity.RESULT_OK),

        /** Neither a token nor a JSON was given. */
        ERROR_EMPTY_PARAMETER(Activity.RESULT_FIRST_USER),

        /** The token is not a validly signed ticket (or the JSON not a validation). */
        ERROR_INVALID_PARAMETER(Activity.RESULT_FIRST_USER + 1),
    }
}
