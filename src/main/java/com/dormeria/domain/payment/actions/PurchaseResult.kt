package com.dormeria.domain.payment.actions

import com.dormeria.textref.TextRef

sealed class PurchaseResult<out T> {
    data class Success<out T>(val value: T) : PurchaseResult<T>()

    /** [errorMessage] is null when there is no text for the user but the generic one. */
    data class UnknownError(val errorMessage: TextRef?) : PurchaseResult<Nothing>()

    object ConnectivityError : PurchaseResult<Nothing>()
}
