/*
 * Holds a billing name with an optional user address, and prints the address only when it is
 * complete.
 */
package com.calberio.android.eticketing.data.payment

import com.calberio.model.authentication.data.user.UserAdress

data class BillingAdress(
    val name: String,
    val address: UserAdress?
) {

    fun isValid(): Boolean {
        return !address?.address.isNullOrEmpty() && !address?.postalCode.isNullOrEmpty() && !address?.city.isNullOrEmpty()
    }

    fun getFormatted(): String {
        // A complete address gives three lines: name, street, then postal code and city. A null
        // address or any empty field gives only the name.
        return if (isValid()) "${name}\n${address?.address}\n${address?.postalCode} ${address?.city}" else name
    }

}
