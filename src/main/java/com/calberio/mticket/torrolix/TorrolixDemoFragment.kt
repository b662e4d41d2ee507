/*
 * Both buttons fetch the user's validations fresh and pick the newest one. The first button passes
 * its QR code to the injected DisplayOngoingTicket. The second asks
 * GetOngoingContractProofViewUseCase for the contract's proof and opens it only if the proof is an
 * activity. Every fetch runs in the view's lifecycle scope.
 */
package com.calberio.mticket.torrolix

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.calberio.android.eticketing.data.ValidationHistory
import com.calberio.android.eticketing.domain.GetOngoingContractProofViewUseCase
import com.calberio.android.eticketing.domain.OngoingView
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.getOrNull
import com.calberio.mticket.torrolix.databinding.TorrolixDemoFragmentBinding
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The signed-ticket module's own screen. Both buttons open the user's latest validation: "demo"
 * hands its token to [DisplayOngoingTicket], the animated pass; "demo other" goes the way the
 * ongoing ticket does, through the proof the app binds for the validation's contract.
 */
class TorrolixDemoFragment : NavigationFragment() {

    /**
     * Koin's inject is lazy, so a binding for each of these only has to resolve when first used.
     */
    private val repository: TicketRepository by inject()
    private val displayOngoingTicket: DisplayOngoingTicket by inject()
    private val getOngoingContractProofView: GetOngoingContractProofViewUseCase by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TorrolixDemoFragmentBinding.inflate(inflater, container, false)
        binding.demo.setOnClickListener {
            // A validation with no QR code passes an empty string, not null.
            withLatestValidation { displayOngoingTicket.displayOnGoing(requireContext(), it.qrCode.orEmpty()) }
        }
        binding.demoOther.setOnClickListener {
            withLatestValidation { validation ->
                val proof = getOngoingContractProofView(validation.contractId).getOrNull()
                // A failed lookup becomes null through getOrNull, and null falls to the toast like
                // any proof that is not an activity.
                if (proof is OngoingView.ActivityOngoing) {
                    startActivity(Intent(requireContext(), proof.clazz).putExtras(proof.args))
                } else {
                    Toast.makeText(requireContext(), R.string.mts_demo_no_proof, Toast.LENGTH_LONG).show()
                }
            }
        }
        return binding.root
    }

    /** The newest of the user's validations, as the back end lists them; a message when there is none. */
    private fun withLatestValidation(block: suspend (ValidationHistory) -> Unit) {
        // This scope is cancelled when the view is destroyed, so a fetch started here stops with
        // it.
        viewLifecycleOwner.lifecycleScope.launch {
            // refresh = true asks for fresh data, and a failed fetch or an empty list gives null.
            // Example: with timestamps 100 and 250, the one at 250 is picked; on a tie,
            // maxByOrNull keeps the first it finds.
            val latest = repository.fetchValidations(refresh = true).getOrNull()?.maxByOrNull { it.validationTimestamp }
            if (latest != null) {
                block(latest)
            } else {
                Toast.makeText(requireContext(), R.string.mts_demo_no_validation, Toast.LENGTH_LONG).show()
            }
        }
    }
}
