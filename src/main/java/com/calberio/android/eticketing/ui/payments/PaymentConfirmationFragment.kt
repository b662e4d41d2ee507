/*
 * Shows the result of a payment and routes the user onward from it. onCreate copies the status
 * passed in the arguments into the view model, which picks the texts and decides which of its two
 * events a button click emits. registerUI observes those events: the retry event pops back one
 * screen, and the main-ticket event runs paymentCompleted. On success, a back press also runs
 * paymentCompleted, so every exit from a successful payment clears the back stack and lands on a
 * home destination.
 */
package com.calberio.android.eticketing.ui.payments

import android.os.Bundle
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.payment.PaymentResultStatus
import com.calberio.android.eticketing.databinding.PaymentConfirmationFragmentBinding
import com.calberio.android.eticketing.domain.payment.PaymentCompleted
import com.calberio.android.eticketing.ui.home.EticketingHomeFragment
import com.calberio.android.eticketing.ui.home.PortfolioContainerFragment
import com.calberio.core.util.CoreDataFragment
import com.calberio.core.util.navigateToFeatureFragment
import com.calberio.feature.interop.bilettique.IPaymentCompleted
import com.calberio.sdk.result.EventObserver
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentConfirmationFragment : CoreDataFragment<PaymentConfirmationFragmentBinding, PaymentConfirmationViewModel>(R.layout.payment_confirmation_fragment) {

    companion object {
        const val INTENT_PAYMENT_STATE = "INTENT_PAYMENT_STATE"
    }

    override val viewModel: PaymentConfirmationViewModel by viewModel()

    /**
     * Sets the status before the view model's getters or onClick are used, so they see the real
     * result and not the default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or a value of another type falls back to PAYMENT_FAILURE, so an
        // unknown result is treated as a failed payment.
        viewModel.state =
            arguments?.get(INTENT_PAYMENT_STATE) as? PaymentResultStatus
                ?: PaymentResultStatus.PAYMENT_FAILURE
    }

    /**
     * On success it navigates away itself and returns false to the base class. Every other status
     * returns true without navigating.
     */
    override fun onBackPressed() = when (viewModel.state) {
        PaymentResultStatus.PAYMENT_SUCCESS -> {
            paymentCompleted()
            false
        }
        else -> true
    }

    override fun PaymentConfirmationViewModel.registerUI() {
        backToPaymentAction.observe(viewLifecycleOwner, EventObserver {
            findNavController().popBack()
        })

        backToMainTicketAction.observe(viewLifecycleOwner, EventObserver {
            paymentCompleted()
        })
    }

    /**
     * Pops to the root first, then pushes one destination. The boolean resources are checked in
     * order and the first true one wins. With both false it opens EticketingHomeFragment.
     */
    private fun paymentCompleted() {
        val controller = findNavController()
        controller.popBackToRootFragment()
        when {
            resources.getBoolean(R.bool.eticketing_home_rocket) -> {
                controller.navigateToFeatureFragment("com.calberio.android.eticketing.ui.buys.BuyTicketsFragment")
                // getOrNull gives null when Koin has no IPaymentCompleted binding, and the safe
                // cast gives null for any other implementation. In either case trigger is skipped.
                val paymentCompleted = getKoin().getOrNull<IPaymentCompleted>() as? PaymentCompleted
                paymentCompleted?.trigger()
            }
            resources.getBoolean(R.bool.eticketing_home_stand_alone) -> {
                controller.navigate(PortfolioContainerFragment())
            }
            else -> {
                controller.navigate(EticketingHomeFragment::class)
            }
        }
    }
}
