/*
 * Keeps IBAN text upper-case and spaced in blocks of four, returning already well-formed input
 * unchanged.
 */
package com.dormeria.feature.payment.stripe.addsepa

import java.util.Locale

class IbanFormatter {
    // Upper-case alphanumerics already grouped in blocks of four
    private val ibanFormat = Regex(
        "([A-Z0-9]{4} )*(([A-Z0-9]{1,3})|([A-Z0-9]{4}))?"
    )

    fun format(text: String): String {
        return if (ibanFormat.matches(text)) {
            text
        } else {
            // Otherwise rebuilds it, e.g. "de89 3704-00" becomes "DE89 3704 00".
            text.filter { char: Char -> char.isLetterOrDigit() }
                .uppercase(Locale.ROOT)
                .chunked(4)
                .joinToString(separator = " ")
        }
    }
}
