/*
 * Answers whether a validation token has expired by delegating to the Context-based
 * String.hasExpired extension.
 */
package fr.torrolix.mticketsdk.tool

import android.content.Context
import fr.torrolix.mticketsdk.utils.hasExpired

object TokenValidator {
    fun hasExpired(ctx: Context, validationToken: String): Boolean {
        return validationToken.hasExpired(ctx)
    }
}
