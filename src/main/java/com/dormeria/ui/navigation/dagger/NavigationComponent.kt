/*
 * Dagger component that assembles the navigation view model's factory. Three parser modules each
 * add one DeepLinkParser to a multibound set: the custom-scheme parser, the app-link parser and
 * the Firebase parser. The product, product picker and primer modules, and binders for the
 * failed-payment priming and missing-email actions, supply the rest. Everything else it needs
 * comes from the listed dependency components.
 */
package com.dormeria.ui.navigation.dagger

import com.dormeria.BaseComponent
import com.dormeria.feature.failedpayment.primer.action.ShouldShowFailedPaymentsPrimingAction
import com.dormeria.feature.user.missing.email.UserHasMissingEmailAction
import com.dormeria.lib.environment.EnvironmentComponent
import com.dormeria.lib.location.LocationComponent
import com.dormeria.lib.product.ProductModule
import com.dormeria.lib.product.picker.dagger.ProductPickerModule
import com.dormeria.lib.product.picker.primer.dagger.ProductPickerPrimerModule
import com.dormeria.lib.session.SessionActionsComponent
import com.dormeria.lib.tracking.TrackingComponent
import com.dormeria.marketing.MarketingComponent
import com.dormeria.marketing.primer.MarketingPrimerComponent
import com.dormeria.ui.navigation.NavigationViewModel
import com.dormeria.ui.navigation.applink.RideCreationAppLinkParser
import com.dormeria.ui.navigation.deeplink.RideCreationDeepLinkParser
import com.dormeria.ui.navigation.firebase.FirebaseRideDeepLinkParser
import com.dormeria.ui.screens.onboarding.OnboardingComponent
import dagger.Component

/**
 * Builds the navigation view model's factory afresh for every call.
 */
@Component(
    modules = [
        RideCreationDeepLinkParser.Provider::class,
        RideCreationAppLinkParser.Provider::class,
        NavigationViewModel.Factory.Provider::class,
        ProductPickerPrimerModule::class,
        ProductPickerModule::class,
        ProductModule::class,
        FirebaseRideDeepLinkParser.Binder::class,
        ShouldShowFailedPaymentsPrimingAction.Binder::class,
        UserHasMissingEmailAction.Binder::class,
    ],
    dependencies = [
        BaseComponent::class,
        TrackingComponent::class,
        OnboardingComponent::class,
        SessionActionsComponent::class,
        EnvironmentComponent::class,
        MarketingComponent::class,
        MarketingPrimerComponent::class,
        LocationComponent::class,
    ],
)
/**
 * Dagger generates the builder, and every listed dependency component must be handed to it before
 * build. Each call to the factory method builds the whole graph for the view model.
 */
interface NavigationComponent {
    fun navigationViewModelFactory(): NavigationViewModel.Factory
}
