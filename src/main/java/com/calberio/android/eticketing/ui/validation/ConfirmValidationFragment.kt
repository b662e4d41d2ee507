/*
 * Shows a confirmation screen before a ticket is validated. It reads the contract exposed by the
 * view model, fills in the summary and title, and validates on the button press before closing.
 * Binding is created in onCreateView and must exist before registerUI reads it.
 */
package com.calberio.android.eticketing.ui.validation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.databinding.ConfirmValidationFragmentBinding
import com.calberio.core.util.CoreFragment
import com.`is`.android.sharedextensions.gone
import com.`is`.android.sharedextensions.visible
import androidx.core.text.HtmlCompat
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ConfirmValidationFragment :
    CoreFragment<ConfirmValidationFragmentBinding, ConfirmValidationViewModel>(
        data = R.string.mticket_confirm_validation_page_title
    ) {

    override val viewModel: ConfirmValidationViewModel by viewModel()

    /**
     * Keeps the base toolbar settings and only swaps the icon and makes navigation pop the back
     * stack; when the base returns null, nothing is changed.
     */
    override fun hasToolbar() = super.hasToolbar()?.apply {
        navigationIcon = R.drawable.ic_clear_black_24dp
        navigationClickListener = View.OnClickListener { findNavController().popBack() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConfirmValidationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The receiver is the view model, so validationContract resolves on it. With a null contract,
     * the summary and title keep their layout defaults.
     */
    override fun ConfirmValidationViewModel.registerUI() {
        // The quantity is passed twice: once to pick the plural form and once as a format
        // argument. For example, 3 selects the plural text showing 3.
        validationContract?.let { contract ->

            binding.recapInfo.text = HtmlCompat.fromHtml(
                resources.getQuantityString(
                    R.plurals.mticket_confirm_validation_ticket_selected,
                    contract.quantity,
                    contract.quantity,
                    contract.name
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            // A correspondence hides the explanatory message and uses its own title
            if (contract.correspondence) {
                binding.message.gone()
                binding.title.text = getString(R.string.mticket_confirm_correspondence_page_title)
            } else {
                binding.message.visible()
                binding.title.text = getString(R.string.mTicket_confirm_validation_title_label)
            }
        }

        // The validation request is only made with a contract, but the screen closes in both
        // cases.
        binding.button.setOnClickListener {
            if (validationContract != null)
                this@ConfirmValidationFragment.viewModel.doValidate()
            findNavController().popBack()
        }
    }
}
