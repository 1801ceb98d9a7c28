package com.dormeria.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/** Creates the view models ViewModelModule binds, by the class they are bound under. */
class ViewModelFactory @Inject constructor(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val provider = requireNotNull(viewModels[modelClass]) { "No view model is bound for $modelClass" }
        @Suppress("UNCHECKED_CAST")
        return provider.get() as T
    }
}
