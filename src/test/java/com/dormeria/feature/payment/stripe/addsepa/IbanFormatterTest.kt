/*
 * Checks IbanFormatter.format: the text is upper-cased, its spaces are dropped and it is regrouped
 * into blocks of four, with a shorter last block. Worked example: "de89 370400 4405320130 00" has
 * 22 characters, giving five blocks of four and one of two.
 */
package com.dormeria.feature.payment.stripe.addsepa

import org.junit.Assert.assertEquals
import org.junit.Test

class IbanFormatterTest {

    private val formatter = IbanFormatter()

    @Test
    fun regroupsMixedCaseAndSpacesInBlocksOfFour() {
        assertEquals("DE89 3704 0044 0532 0130 00", formatter.format("de89 370400 4405320130 00"))
    }

    @Test
    fun keepsGroupedAndEmptyText() {
        // 11 characters give two blocks of four and one of three, so text already grouped comes
        // back unchanged.
        assertEquals("DE89 3704 004", formatter.format("DE89 3704 004"))
        assertEquals("", formatter.format(""))
    }
}
