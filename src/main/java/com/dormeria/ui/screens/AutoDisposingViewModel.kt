package com.dormeria.ui.screens

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/** A view model whose subscriptions, kept in [disposables], end when the view model is cleared. */
abstract class AutoDisposingViewModel : ViewModel() {
    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }
}
