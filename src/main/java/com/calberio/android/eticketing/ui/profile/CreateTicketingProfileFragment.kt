/*
 * Edits or creates a ticketing profile in a Compose form. onCreate gives the view model the
 * required fields from resources and, on first creation only, the profile to edit. SetContent then
 * renders one text field per configured field name, bound both ways to the view model's form
 * state. OK is enabled by the view model's enableValidation flow and sends the edited profile's
 * id, or null for a new one. createState drives the spinner, the error text and, on success, the
 * pop back.
 */
package com.calberio.android.eticketing.ui.profile

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.profile.TicketingProfileChooseItem
import com.calberio.android.eticketing.ui.profile.CreateTicketingProfileViewModel.FormFields
import com.calberio.design.compose.ui.ComposeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The form of a ticketing profile: empty to add a traveler, filled with [ARG_PROFILE] to edit
 * that one. It offers the fields of `mticket_profile_edit_fields`; OK stays off until the view
 * model accepts the form, and goes back once the back end has it.
 */
class CreateTicketingProfileFragment : ComposeFragment(toolbarTitle = R.string.mTicket_profile_create_title) {

    private val viewModel: CreateTicketingProfileViewModel by viewModel()

    /**
     * This is null when there is no argument or when newInstance was called without a profile,
     * which means a new profile is being created.
     */
    private val profile: TicketingProfileChooseItem?
        get() = arguments?.let { BundleCompat.getParcelable(it, ARG_PROFILE, TicketingProfileChooseItem::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on every creation, before the form is rendered, from the app's resources.
        viewModel.setRequiredFields(resources.getStringArray(R.array.mticket_profile_required_fields))
        // Filling from the profile only on first creation keeps edits made before a re-creation
        // from being overwritten.
        if (savedInstanceState == null) profile?.let(viewModel::initFromProfile)
    }

    @Composable
    override fun SetContent() {
        val form by viewModel.state.collectAsState()
        val sending by viewModel.createState.collectAsState()
        // Starts as false, so OK stays off until the flow's first value arrives.
        val valid by viewModel.enableValidation.collectAsState(initial = false)
        // Keyed on success, so the effect runs again when success turns true; the pop happens from
        // inside the effect, not during composition.
        LaunchedEffect(sending.success) { if (sending.success) findNavController().popBack() }
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Names must match FormFields entries exactly. A name with no matching entry is
            // dropped, and the fields appear in the array's order.
            stringArrayResource(R.array.mticket_profile_edit_fields).mapNotNull { name ->
                FormFields.entries.firstOrNull { it.name == name }
            }.forEach { field ->
                // A field left empty counts as not given, as the view model's rules read null.
                when (field) {
                    FormFields.FIRSTNAME -> Field(R.string.mTicket_profile_first_name, form.firstName) { viewModel.updateFirstName(it) }
                    FormFields.LASTNAME -> Field(R.string.mTicket_profile_last_name, form.lastName) { viewModel.updateLastname(it) }
                    FormFields.EMAIL -> Field(R.string.mTicket_profile_email, form.email, KeyboardType.Email) { viewModel.updateEmail(it) }
                    FormFields.PHONE -> Field(R.string.mTicket_profile_phone, form.phone, KeyboardType.Phone) { viewModel.updatePhone(it) }
                    // Birth date has no input on this form.
                    FormFields.BIRTHDATE -> Unit
                }
            }
            // The error carries a string resource id, shown above the button.
            sending.error?.let { Text(stringResource(it.message), color = MaterialTheme.colors.error) }
            // While sending, the spinner takes the place of OK, so OK cannot be pressed a second
            // time.
            if (sending.loading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
            } else {
                TextButton(
                    onClick = { viewModel.createOrUpdateProfile(profile?.id) },
                    enabled = valid,
                    modifier = Modifier.align(Alignment.End),
                    content = ComposableSingletonsCreateTicketingProfileFragmentKt.okLabel
                )
            }
        }
    }

    @Composable
    private fun Field(@StringRes label: Int, value: String?, type: KeyboardType = KeyboardType.Text, onChange: (String?) -> Unit) {
        // A null value shows as empty text, and the keyboard follows type, for example Email or
        // Phone.
        OutlinedTextField(
            value = value.orEmpty(),
            onValueChange = { onChange(it.ifEmpty { null }) },
            label = { Text(stringResource(label)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = type),
            modifier = Modifier.fillMaxWidth()
        )
    }

    companion object {
        const val ARG_PROFILE = "profile"

        /**
         * Without a profile, the bundle holds null under ARG_PROFILE, which the profile getter
         * reads back as null.
         */
        fun newInstance(profile: TicketingProfileChooseItem? = null) =
            CreateTicketingProfileFragment().apply { arguments = bundleOf(ARG_PROFILE to profile) }
    }
}
