package fr.torrolix.ticket.signedticket.entities

import com.google.gson.Gson
import com.google.gson.JsonElement
import timber.log.Timber

object EValidationBuilder {
    /**
     * @param jsonElement to parse
     * @return EValidation object if the content is valid, null otherwise
     */
    fun parseValidationJson(jsonElement: JsonElement?): EValidation? {
        if (jsonElement == null) return null
        // Malformed JSON is logged and gives null instead of throwing, so callers only need to
        // check for null.
        return try {
            Gson().fromJson(jsonElement, EValidation::class.java)
        } catch (ex: Exception) {
            Timber.e(ex)
            null
        }
    }

    /**
     * @param jsonElement to parse
     * @return ETicket object if the content is valid, null otherwise
     */
    fun parseTicketJson(jsonElement: JsonElement?): ETicket? {
        if (jsonElement == null) return null

        return try {
            // Gson sets the fields directly, so missing keys stay null even where the constructor
            // has a default value.
            Gson().fromJson(jsonElement, ETicket::class.java)
        } catch (ex: Exception) {
            Timber.e(ex)
            null
        }
    }
}
