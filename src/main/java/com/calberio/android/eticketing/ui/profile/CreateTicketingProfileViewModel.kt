/*
 * Holds a ticketing profile form in a state flow, works out whether the form may be submitted, and
 * sends it to the create or update use case. The field setters each replace the state with a copy.
 * initFromProfile prefills the form from an existing profile, and setRequiredFields chooses which
 * fields enableValidation demands. createOrUpdateProfile takes a snapshot of the form, marks
 * createState as loading, then sets success or a generic error from the returned Result.
 */
package com.calberio.android.eticketing.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.TicketingProfileParameters
import com.calberio.android.eticketing.data.profile.TicketingProfileChooseItem
import com.calberio.android.eticketing.domain.profile.CreateTicketingProfileUseCase
import com.calberio.android.eticketing.domain.profile.UpdateTicketingProfileUseCase
import com.calberio.android.eticketing.ui.common.EticketMessage
import com.calberio.authentication.common.isValidPhone
import com.calberio.core.utilities.result.Result
import com.`is`.android.sharedextensions.isAValidEmail
import com.`is`.android.sharedextensions.toString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.util.Date

internal class CreateTicketingProfileViewModel(
    private val createTicketingProfile: CreateTicketingProfileUseCase,
    private val updateTicketingProfile: UpdateTicketingProfileUseCase
) : ViewModel() {

    /**
     * Required fields are matched by FormFields constant name, such as "PHONE". Strings matching
     * no constant have no effect. With the empty default, only the email and phone format checks
     * apply.
     */
    private var requiredFields = MutableStateFlow<Array<String>>(emptyArray())

    enum class FormFields {
        FIRSTNAME,
        LASTNAME,
        BIRTHDATE,
        PHONE,
        EMAIL
    }

    /**
     * Current form values. Each update assigns a new copy rather than mutating, so collectors of
     * this flow and of enableValidation see every change.
     */
    val state = MutableStateFlow(CreateTicketingProfileState())

    /**
     * Submission status. Each assignment is a fresh CreateState, so a new loading, success or
     * error state clears the other two flags.
     */
    val createState = MutableStateFlow(CreateState())

    // Required fields must be filled; email and phone must be valid whenever they are set.
    val enableValidation: Flow<Boolean> = combine(state, requiredFields) { state, requiredFields ->
        with(state) {
            (if (FormFields.FIRSTNAME.name in requiredFields) !firstName.isNullOrBlank() else true) &&
                    (if (FormFields.LASTNAME.name in requiredFields) !lastName.isNullOrBlank() else true) &&
                    (if (FormFields.EMAIL.name in requiredFields) !email.isNullOrBlank() else true) &&
                    (email?.run { isAValidEmail() } ?: true) &&
                    (if (FormFields.PHONE.name in requiredFields) !phone.isNullOrBlank() else true) &&
                    (phone?.run { isValidPhone() } ?: true) &&
                    (if (FormFields.BIRTHDATE.name in requiredFields) birthdate != null else true)
        }
    }

    /**
     * Replaces the whole form at once. Fields missing from the profile become null, and
     * requiredFields and createState are left unchanged.
     */
    fun initFromProfile(profile: TicketingProfileChooseItem) {
        state.value = CreateTicketingProfileState(
            firstName = profile.firstName,
            lastName = profile.lastName,
            email = profile.email,
            phone = profile.phone,
            birthdate = profile.birthdate
        )
    }

    fun setRequiredFields(fields: Array<String>) {
        requiredFields.value = fields
    }

    fun updateFirstName(firstName: String?) {
        state.value = state.value.copy(firstName = firstName)
    }

    fun updateLastname(lastName: String?) {
        state.value = state.value.copy(lastName = lastName)
    }

    fun updateEmail(email: String?) {
        state.value = state.value.copy(email = email)
    }

    fun updatePhone(phone: String?) {
        state.value = state.value.copy(phone = phone)
    }

    fun updateBirthdate(date: Date?) {
        state.value = state.value.copy(birthdate = date)
    }

    /**
     * A null profileId creates a new profile; any other value updates the profile with that id.
     * The form is read before launching, so edits made while the request runs are not sent.
     */
    fun createOrUpdateProfile(profileId: Long?) {
        val profile = state.value
        viewModelScope.launch {
            createState.value = CreateState(
                loading = true
            )
            val value = createState
            val result = when (profileId) {
                null -> createTicketingProfile(toTicketingProfileCreate(profile))
                else -> updateTicketingProfile(profileId, toTicketingProfileCreate(profile))
            }

            // Success becomes success = true, and Error becomes the generic error message
            // resource. Either result resets loading to false, because the default CreateState is
            // used.
            value.value = when (result) {
                is Result.Success -> CreateState(success = true)
                is Result.Error -> CreateState(
                    error = EticketMessage(
                        message = R.string.mTicket_generic_error
                    )
                )
            }
        }
    }


    /**
     * Maps form state to request parameters. The birthdate is formatted with the pattern
     * yyyy-MM-dd, and a null birthdate stays null.
     */
    private fun toTicketingProfileCreate(state: CreateTicketingProfileState) = with(state) {
        TicketingProfileParameters(
            firstName = firstName,
            lastName = lastName,
            email = email,
            birthdate = birthdate?.toString("yyyy-MM-dd"),
            phone = phone
        )
    }


    /**
     * Every field is nullable, and null means the user has not entered that value yet.
     */
    data class CreateTicketingProfileState(
        val firstName: String? = null,
        val lastName: String? = null,
        val email: String? = null,
        val phone: String? = null,
        val birthdate: Date? = null
    )

    data class CreateState(
        val loading: Boolean = false,
        val success: Boolean = false,
        val error: EticketMessage? = null
    )

}
