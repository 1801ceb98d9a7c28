package com.dormeria.domain.payment.models

class Money(
    val value: Int,
    currency: String
) : Comparable<Money> {

    val currency: String

    init {
        require(currency.length == 3) { "currency must be of length 3" }
        val upperCaseCurrency = currency.uppercase()
        val isCurrencyValid = upperCaseCurrency.all { it in 'A'..'Z' }
        if (!isCurrencyValid) {
            throw IllegalArgumentException("all currency characters must be alphabetical: '$upperCaseCurrency'")
        }
        // Stored uppercased, so "eur" and "EUR" instances are equal and compare as the same
        // currency.
        this.currency = upperCaseCurrency
    }

    val isZero: Boolean
        get() = value == 0

    override fun compareTo(other: Money): Int {
        // Orders by currency code first, so amounts in different currencies are never compared by
        // value; e.g. 500 EUR sorts before 1 USD.
        return if (currency != other.currency) {
            currency.compareTo(other.currency)
        } else {
            value.compareTo(other.value)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Money

        if (value != other.value) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal instances hash alike.
        return 31 * value + currency.hashCode()
    }

    /**
     * Adds this and [other] [Money] instances together.
     * Both instances must have the same currency.
     *
     * @param other the other money to add to this
     *
     * @return a new instance of [Money] with an added value
     */
    operator fun plus(other: Money): Money {
        // Mixing currencies is rejected rather than converted.
        if (currency != other.currency) {
            throw IllegalArgumentException("can't add different currencies: $this + $other")
        }

        return Money(value + other.value, currency)
    }

    /**
     * Subtracts [other] from this instance.
     * Both instances must have the same currency.
     *
     * @param other the other money that should be subtracted from this
     *
     * @return a new instance of [Money] with a subtracted value
     */
    operator fun minus(other: Money): Money {
        if (currency != other.currency) {
            throw IllegalArgumentException("can't subtract different currencies: $this - $other")
        }
        return Money(value - other.value, currency)
    }

    /**
     * Negates only the value; e.g. -(42 EUR) is -42 EUR.
     */
    operator fun unaryMinus(): Money = Money(-value, currency)

    operator fun component1(): Int = value

    operator fun component2(): String = currency

    operator fun unaryPlus(): Money = this

    /**
     * @return human-readable textual representation of this instance, e.g. "42 EUR"
     */
    override fun toString(): String {
        return "$value $currency"
    }
}
