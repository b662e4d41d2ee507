/*
 * Checks CardNumberRule on single lines of card text. cardNumber returns the digits without their
 * spaces, but only when the length and the check digit pass. It returns null for anything but
 * digits and spaces. validity returns the MM/YY part of a line, or null when the month is not 01
 * to 12.
 */
package com.calberio.feature.creditcardscanning

import com.calberio.vision.creditcard.CardNumberRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** How a card number and its validity date are picked out of the lines read on a card. */
class CardNumberRuleTest {

    @Test
    fun cardNumbers() {
        assertEquals("4970101234567893", CardNumberRule.cardNumber("4970 1012 3456 7893"))
        // A 15-digit number grouped 4-6-5 passes too, so the rule accepts more than one length and
        // grouping.
        assertEquals("378282246310005", CardNumberRule.cardNumber("3782 822463 10005"))
        // one digit misread: the check digit no longer matches
        assertNull(CardNumberRule.cardNumber("4970 1012 3456 7895"))
        // 12 and 20 digits, both passing the checksum
        assertNull(CardNumberRule.cardNumber("4970 1012 3451"))
        assertNull(CardNumberRule.cardNumber("4970 1012 3456 7899 0004"))
        // anything but digits and spaces
        assertNull(CardNumberRule.cardNumber("4970 1012 3456 789?"))
        // Dashes count as foreign characters, so only space-separated groups are read.
        assertNull(CardNumberRule.cardNumber("4970-1012-3456-7893"))
    }

    @Test
    fun validityDates() {
        assertEquals("09/28", CardNumberRule.validity("09/28"))
        // The date may follow other text on the line; only its MM/YY part comes back.
        assertEquals("12/31", CardNumberRule.validity("VALID 12/31"))
        assertNull(CardNumberRule.validity("13/28"))
        assertNull(CardNumberRule.validity("00/28"))
        // A digit right before the month makes the line fail, so 09/28 is not taken from inside
        // 109/28.
        assertNull(CardNumberRule.validity("109/28"))
    }
}
