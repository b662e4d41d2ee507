/*
 * Shows the basket's payment summary and drives the payment. onCreate hands the basket to the view
 * model and starts the billing-address and saved-card requests. The view binds the product lines,
 * a card list whose callbacks this fragment receives, and the pay button. Pay calls purchase,
 * whose payment-form event opens PurchaseWebViewFragment; errors show as a long toast.
 */
package com.calberio.android.eticketing.ui.resumes

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.BundleCompat
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.databinding.ResumeBuyTicketsFragmentBinding
import com.calberio.android.mticket.commons.ui.DividerItemDecoration
import com.calberio.core.util.CoreDataFragment
import com.calberio.sdk.result.observeEvent
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The payment summary of the basket (argument `basket`, from the products screen): its lines and
 * total, the billing address when the app asks for one, the saved cards or another payment means,
 * the terms to accept; "pay" asks for the payment form and opens it.
 */
class ResumeBuyTicketsFragment : CoreDataFragment<ResumeBuyTicketsFragmentBinding, ResumePaymentViewModel>(R.layout.resume_buy_tickets_fragment),
    CreditCardListAdapter.OnClickCallback {

    override val viewModel: ResumePaymentViewModel by viewModel()

    override fun hasToolbar(): ToolbarOptions = ToolbarOptions(title = getString(R.string.mTicket_payment_screen_title))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The basket argument is required, since the !! throws without it. initWith runs on every
        // creation, re-creations included.
        viewModel.initWith(BundleCompat.getParcelable(requireArguments(), ARG_BASKET, BuyBasket::class.java)!!)
        // The billing address is fetched only when the app is set to ask for one.
        if (resources.getBoolean(R.bool.eticketing_has_billing_address)) viewModel.fetchBillingAddress()
        viewModel.fetchCreditCardsList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listSeparator = DividerItemDecoration(requireContext())
        // The product list is taken once from viewModel.items and is not observed, so it shows the
        // basket as it was when the view was created.
        binding.resumeProductAdapter = ResumeProductsListAdapter().apply { submitList(viewModel.items) }
        val cards = CreditCardListAdapter(this, displayOneClick = true)
        binding.creditCardAdapter = cards
        binding.btnBottomScan.setOnClickListener { viewModel.purchase() }
        viewModel.creditCardList.observe(viewLifecycleOwner, cards::submitList)
        viewModel.paymentFormEvent.observeEvent(viewLifecycleOwner) { form ->
            findNavController().navigate(PurchaseWebViewFragment.newInstance(form))
        }
        viewModel.dismissableError.observeEvent(viewLifecycleOwner) { error ->
            Toast.makeText(requireContext(), error.message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onClickCreditCard(creditCardModelView: CreditCardModelView) {
        // Choosing a saved card leaves the one-click switch as it is.
        viewModel.selectedCard = creditCardModelView.formCard
    }

    override fun onClickDeleteCard(creditCardModelView: CreditCardModelView) = viewModel.deleteCreditCards(creditCardModelView.formCard.id)

    override fun onClickOtherPayment(enableOneClick: Boolean) {
        // Choosing another means of payment clears the saved card and records whether the new card
        // should be kept for one-click.
        viewModel.selectedCard = null
        viewModel.enableOneClick.set(enableOneClick)
    }

    override fun onSaveStateChanged(enable: Boolean) = viewModel.enableOneClick.set(enable)

    companion object {
        const val ARG_BASKET = "basket"
    }
}
