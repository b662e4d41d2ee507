/*
 * Passes the act value through unchanged; subclasses may override invoke.
 */
package com.calberio.android.eticketing.ui.viewmodel

open class ValidationActParser {
    open operator fun invoke(actValue: String): String {
        return actValue
    }
}
