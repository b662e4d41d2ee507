/*
 * Locale helpers that read the context's language tag, test it against French-France, and build a
 * fixed day/month/year French date formatter.
 */
package fr.torrolix.ticket.signedticket.entities

import android.content.Context
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

fun Context.getLanguageTag(): String {

    return resources.configuration.locale.toLanguageTag()
}

fun Context.isFrance(): Boolean {


    return getLanguageTag() == "fr-FR"

}

fun getFrFrDateFormat(): DateFormat {
    return SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
}
