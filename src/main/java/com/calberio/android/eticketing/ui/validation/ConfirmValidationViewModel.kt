/*
 * Forwards every ValidationDelegate member to the injected delegate and adds only doValidate.
 */
package com.calberio.android.eticketing.ui.validation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.domain.validations.ValidationDelegate
import kotlinx.coroutines.launch

internal class ConfirmValidationViewModel(
    validationDelegate: ValidationDelegate
) : ViewModel(),
    ValidationDelegate by validationDelegate {

    /**
     * Starts performValidation in viewModelScope, tying the call to this ViewModel's lifetime.
     */
    fun doValidate() {
        viewModelScope.launch {
            performValidation("")
        }
    }
}
