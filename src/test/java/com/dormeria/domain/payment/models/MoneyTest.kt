/*
 * Checks that Money refuses to add or subtract across currencies, and how it sorts. Worked
 * example: usd, EUR 500 and EUR 20 sort to EUR 20, EUR 500, USD 1. The result equals Money(1,
 * "USD") although "usd" went in, so the case of the currency makes no difference to equality.
 */
package com.dormeria.domain.payment.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class MoneyTest {

    @Test
    fun `different currencies are neither added nor subtracted`() {
        assertThrows(IllegalArgumentException::class.java) { Money(100, "EUR") + Money(100, "CHF") }
        assertThrows(IllegalArgumentException::class.java) { Money(100, "EUR") - Money(100, "CHF") }
    }

    @Test
    fun `amounts are ordered by currency, then by value`() {
        val sorted = listOf(Money(1, "usd"), Money(500, "EUR"), Money(20, "EUR")).sorted()
        assertEquals(listOf(Money(20, "EUR"), Money(500, "EUR"), Money(1, "USD")), sorted)
    }
}
