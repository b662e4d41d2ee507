package com.calberio.feature.recognizer

/**
 * A permission a scanner needs: the Android permission [name], the [rationale] shown before it is
 * asked again after a refusal, and the [mandatoryRationale] shown when it is refused, as the
 * scanner cannot work without it.
 */
class RecognizerPermission(
    val name: String,
    val rationale: String,
    val mandatoryRationale: String,
)
