/*
 * Provides Koin with a ValidationActParser, which is built with no dependencies.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.ui.viewmodel.ValidationActParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ValidationActParserFactory : (Scope, ParametersHolder) -> ValidationActParser  {
    /**
     * A new parser is created on every call, and nothing is taken from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ValidationActParser {
        return ValidationActParser()
    }
}
