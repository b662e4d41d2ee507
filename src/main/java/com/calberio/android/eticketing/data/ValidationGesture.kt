package com.calberio.android.eticketing.data

/**
 * A configurable validation gesture (for device capabilities)
 *
 * @property type the gesture's type
 * @property pattern the pattern associated to the gesture
 */
class ValidationGesture(val type: Type, private val pattern: String) {

    enum class Type {
        GENERATE_QRCODE,
        QRCODE,
        NFC,
        AUTO,
        OPENDOOR

        /**
         * The semicolon ends the constant list so the companion object can follow.
         */
        ;

        companion object {

            // Unknown values fall back to AUTO
            fun from(value: String): Type  {
                // valueOf throws on an unmatched name, including case differences, so any such
                // string, including an empty one, yields AUTO rather than failing.
                return runCatching { valueOf(value) }.getOrElse { AUTO }
            }

        }

    }

    /**
     * Format with the pattern associated with by applying it to a string
     *
     * @param code the string to format as code
     * @return a string representing the [code] according to [pattern]
     */
    fun format(code: String) = String.format(pattern, code)

}
