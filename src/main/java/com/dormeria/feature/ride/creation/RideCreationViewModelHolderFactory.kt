/*
 * Lets the Android ViewModel machinery obtain the ride-creation holder. It wires a fresh
 * RideCreationComponent from the parent components and the screen's StartData, then asks that
 * component for the holder.
 */
package com.dormeria.feature.ride.creation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.feature.ride.creation.viewmodel.RideCreationViewModelHolder
import com.dormeria.lib.location.LocationComponent
import com.dormeria.lib.navigation.drawer.DrawerComponent
import com.dormeria.lib.product.ProductComponent
import com.dormeria.lib.product.picker.dagger.ProductPickerComponent
import com.dormeria.marketing.MarketingComponent

class RideCreationViewModelHolderFactory(private val startData: StartData) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for the holder class itself or any supertype of it, such as ViewModel, so the built
        // holder is always a valid T for those requests.
        if (modelClass.isAssignableFrom(RideCreationViewModelHolder::class.java)) {
            return modelClass.cast(
                DaggerRideCreationComponent.builder()
                    .productPickerComponent(ProductPickerComponent.instance)
                    .drawerComponent(DrawerComponent.instance)
                    .baseComponent(BaseComponent.instance)
                    .paymentActionsComponent(PaymentActionsComponent.instance)
                    .productComponent(ProductComponent.instance)
                    .marketingComponent(MarketingComponent.instance)
                    .locationComponent(LocationComponent.instance)
                    .knotModule(KnotModule(startData))
                    .build()
                    .viewModelHolder()
            )!!
        } else {
            // Any other class, e.g. an unrelated ViewModel, throws IllegalStateException instead
            // of returning null.
            error("Unknown ViewModel class $modelClass")
        }
    }
}
