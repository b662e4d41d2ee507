/*
 * Shows the proof of a validation. It sets the data-binding layout as the content and gives it
 * this activity as lifecycle owner along with the view model from Koin. It then copies two
 * LiveData streams of the view model into the views: a bitmap into the QR image, and a contract
 * into the name and date texts. The toolbar's navigation icon closes the screen.
 */
package com.calberio.android.mticket.qrcode.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.calberio.android.mticket.qrcode.R
import com.calberio.android.mticket.qrcode.databinding.ValidationProofActivityBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The proof of a validation for an inspector: the product, the validity and a QR code that the
 * view model renews. Its extras (INTENT_PRODUCT_NAME, INTENT_CONTRACT_ID, INTENT_START_VALIDATION,
 * INTENT_END_VALIDATION, INTENT_QR_CODE) are the view model's saved state.
 */
class ValidationProofActivity : AppCompatActivity() {

    private val viewModel: ValidationProofViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout and makes it the activity's content in one call.
        val binding = DataBindingUtil.setContentView<ValidationProofActivityBinding>(this, R.layout.validation_proof_activity)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // The navigation icon ends the activity itself, whatever is behind it.
        binding.toolbar.setNavigationOnClickListener { finish() }
        // its layout binds no expression: the screen shows what the view model gives
        viewModel.qrCodeObject.observe(this, binding.qrcode::setImageBitmap)
        // Each new contract overwrites all three texts. The observer is bound to the activity and
        // stops once the activity is destroyed.
        viewModel.contract.observe(this) { contract ->
            binding.productName.text = contract.name
            binding.startValidation.text = contract.startDate
            binding.endValidation.text = contract.endDate
        }
    }
}
