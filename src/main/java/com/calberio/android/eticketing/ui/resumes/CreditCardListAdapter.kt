/*
 * Lists saved cards followed by one extra other-payment row, keeps a single selection across them,
 * and reports choices through OnClickCallback. getItemCount adds the extra row only when at least
 * one card exists, and getItemViewType gives that last position OTHER_PAYMENT_TYPE, so
 * createBinding inflates the other-payment layout for it. The first card bound is selected and
 * reported automatically. Card clicks and the other-payment click clear each other's highlight
 * through the bindings kept in the two fields.
 */
package com.calberio.android.eticketing.ui.resumes

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.calberio.android.eticketing.databinding.CreditCardItemBinding
import com.calberio.android.eticketing.databinding.OtherPaymentMeansBinding
import com.calberio.android.eticketing.ui.common.DataBoundListAdapter
import com.calberio.android.eticketing.util.Objects

/**
 * A RecyclerView adapter for {@link FormCard} items.
 */
class CreditCardListAdapter(
        private val creditCardCallback: OnClickCallback,
        private val displayOneClick: Boolean
) : DataBoundListAdapter<FormCard, ViewDataBinding>() {

    /**
     * Receives card selection and deletion, the choice of the other-payment row with the one-click
     * checkbox's state at that moment, and later toggles of that checkbox.
     */
    interface OnClickCallback {
        fun onClickCreditCard(creditCardModelView: CreditCardModelView)
        fun onClickDeleteCard(creditCardModelView: CreditCardModelView)
        fun onClickOtherPayment(enableOneClick: Boolean)
        fun onSaveStateChanged(enable: Boolean)
    }

    /**
     * Binding of the highlighted card row; null until the first card is bound, which then becomes
     * the selection.
     */
    private var creditCardItemBindingSelected: CreditCardItemBinding? = null
    /**
     * Set only when the other-payment row is inflated; a card click before that skips it.
     */
    private lateinit var paymentMeansBinding: OtherPaymentMeansBinding

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewDataBinding {
        return if(viewType == OTHER_PAYMENT_TYPE) {
            // Kept in a field so that card clicks can clear the other-payment highlight.
            paymentMeansBinding = OtherPaymentMeansBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
            )
            paymentMeansBinding
        } else {
            CreditCardItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
            )
        }
    }

    override fun bind(binding: ViewDataBinding, item: FormCard, showSection: Boolean) {
        if (binding is CreditCardItemBinding) {
            binding.creditCardModelView = CreditCardModelView(item)
            // Selects the first card bound without a click; later binds skip this because the
            // field then stays set.
            if(creditCardItemBindingSelected == null){
                creditCardItemBindingSelected = binding
                creditCardItemBindingSelected?.creditCardselected = true
                creditCardCallback.onClickCreditCard(binding.creditCardModelView!!)
            }
            // Clears the other-payment highlight (only once that row exists) and the previous
            // card, then makes this row the selection and reports it.
            binding.creditCardItemContainer.setOnClickListener {
                if (::paymentMeansBinding.isInitialized) paymentMeansBinding.otherPaymentMeansSelected = false
                creditCardItemBindingSelected?.creditCardselected = false
                binding.creditCardselected = true
                creditCardItemBindingSelected = binding
                creditCardCallback.onClickCreditCard(binding.creditCardModelView!!)
            }
            binding.deleteCreditCard
                    .setOnClickListener {
                        creditCardCallback.onClickDeleteCard(binding.creditCardModelView!!)
                    }
        }
        // The checked-change listener is attached only inside this click, so checkbox toggles
        // before the row is first clicked are not reported.
        if (binding is OtherPaymentMeansBinding) {
            binding.otherPaymentMeansContainer.setOnClickListener{
                binding.otherPaymentMeansSelected = true
                binding.displayOneClick = displayOneClick
                // The card field is left set, so a later card click still clears that card's flag.
                creditCardItemBindingSelected?.creditCardselected = false
                creditCardCallback.onClickOtherPayment(binding.registerCardContainer.enableOneClickCheckbox.isChecked)
                binding.registerCardContainer.enableOneClickCheckbox.setOnCheckedChangeListener { _, isChecked ->
                    creditCardCallback.onSaveStateChanged(isChecked)
                }
            }
        }
    }

    override fun areItemsTheSame(oldItem: FormCard, newItem: FormCard): Boolean {
        // Two rows are the same card when their ids match.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: FormCard, newItem: FormCard): Boolean {
        // Contents compare expiration date, known digits and scheme; the id is already covered by
        // areItemsTheSame.
        return Objects.equals(oldItem.expirationDate, newItem.expirationDate) &&
                Objects.equals(oldItem.knownDigits, newItem.knownDigits) &&
                Objects.equals(oldItem.scheme, newItem.scheme)
    }

    override fun getItemCount(): Int {
        val nbOfCreditCard = super.getItemCount()
        // Example: 3 cards give 4 rows, the last being other payment; 0 cards give 0 rows, so the
        // other-payment row is hidden.
        return if (nbOfCreditCard > 0) {
            nbOfCreditCard + 1
        } else {
            nbOfCreditCard
        }
    }

    override fun getItemViewType(position: Int): Int {
        // super.getItemCount() is the card count, so the position just past the last card is the
        // other-payment row; earlier positions keep the base type.
        return if (position == super.getItemCount()) {
            OTHER_PAYMENT_TYPE
        } else {
            super.getItemViewType(position)
        }
    }

    companion object {

        /**
         * Must differ from the type the base adapter returns for cards, otherwise createBinding
         * would inflate the other-payment layout for them.
         */
        private const val OTHER_PAYMENT_TYPE = 1
    }

}
