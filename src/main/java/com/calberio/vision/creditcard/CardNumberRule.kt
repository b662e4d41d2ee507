package com.calberio.vision.creditcard

/**
 * How a card is read from the lines of text of a frame: a line is the card number when it holds
 * only digits and spaces, 13 to 19 digits, and the last digit is the Luhn check digit of the
 * others (so a misread digit is refused, not returned); the validity date is an MM/YY with a month
 * from 01 to 12.
 */
object CardNumberRule {

    private val VALIDITY = Regex("""(?<!\d)(0[1-9]|1[0-2])/(\d{2})(?!\d)""")

    /** The digits of the card number [line] holds, or null. */
    fun cardNumber(line: String): String? {
        if (!line.all { it.isDigit() || it == ' ' }) return null
        val digits = line.filter { it.isDigit() }
        return digits.takeIf { it.length in 13..19 && luhn(it) }
    }

    /** The MM/YY validity date [line] holds, or null. */
    fun validity(line: String): String? = VALIDITY.find(line)?.value

    /** The card of a frame: the first line that is a card number, and the first validity date. */
    fun read(lines: List<TextLine>): CreditCardInfo? {
        val numberLine = lines.firstOrNull { cardNumber(it.text) != null } ?: return null
        val validityLine = lines.firstOrNull { validity(it.text) != null }
        return CreditCardInfo(
            number = cardNumber(numberLine.text)!!,
            validity = validityLine?.let { validity(it.text) },
            numberBoundingBox = numberLine.boundingBox,
            validityBoundingBox = validityLine?.boundingBox,
        )
    }

    // From the right, every second digit is doubled (less 9 past 9); the sum ends in 0.
    private fun luhn(digits: String): Boolean =
        digits.reversed().mapIndexed { index, char ->
            val digit = char - '0'
            if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
        }.sum() % 10 == 0
}
