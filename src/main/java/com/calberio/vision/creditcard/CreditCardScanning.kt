package com.calberio.vision.creditcard

/**
 * Gives credit card scanners.
 */
object CreditCardScanning {
    fun getClient(): CreditCardScanner = CreditCardScanner(DigitRecognizer())
}
