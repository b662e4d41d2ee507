/*
 * Extension helpers: a typed cast that runs a block only on success, a null-to-empty list
 * conversion, and an expiry check on a signed token string.
 */
package fr.torrolix.mticketsdk.utils

import android.content.Context
import fr.torrolix.ticket.signedticket.entities.EValidationBuilder
import fr.torrolix.ticket.signedticket.entities.readTimestamp
import fr.torrolix.ticket.signedticket.helper.JWTValidator
import java.util.Date

inline fun <reified T> Any.safeCast(block: T.() -> Unit) {
    (this as? T)?.let(block)
}

fun <T> List<T>?.toNotNullList(): List<T> {
    return this ?: emptyList()
}

fun String.hasExpired(ctx: Context): Boolean {
    val result = JWTValidator(ctx = ctx).verify(this)
    val payload = result.payload
    // A token with no verified payload, or with no readable end timestamp, is reported as not
    // expired.
    if (payload != null) {
        val validation = EValidationBuilder.parseValidationJson(jsonElement = payload)
        val date = readTimestamp(validation?.endValidationTimestamp)
        if (date != null && date.before(Date())) {
            return true
        }
    }
    return false
}
