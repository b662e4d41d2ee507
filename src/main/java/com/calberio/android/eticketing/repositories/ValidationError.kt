/*
 * Refusal causes for a validation. ValidationException uses a constant's name as its message, so
 * renaming a constant changes that text.
 */
package com.calberio.android.eticketing.repositories

/**
 * Why a validation was refused, from the back end's error type or from the offline rules.
 */
enum class ValidationError {
    KO_ACCESS_FORBIDDEN,
    KO_ANTI_PASSBACK,
    KO_DOOR_UNAVAILABLE,
    KO_EXPIRED,
    KO_GENERIC,
    KO_INVALID_DATA,
    KO_LOCATION_OUT_OF_RANGE,
    KO_MULTI_VALIDATION,
    KO_NETWORK_NON_VALIDE,
    KO_NOT_FOUND,
    KO_OFFER_DEACTIVATED,
    KO_TAG_NON_VALIDE,
    OFFLINE_VALIDATION_FORBIDDEN,
    TOO_MANY_OFFLINE_VALIDATION,
    VALIDATION_FORBIDDEN,
    UNKNOWN
}
