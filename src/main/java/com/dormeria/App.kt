/*
 * Builds the Dagger graph once per process and stores that single object in the static instance
 * slot of every feature component interface listed, so all of them hand out the same singletons.
 * The holders are filled before onCreate returns, so anything that reads them later in the app's
 * life finds them set.
 */
package com.dormeria

import android.app.Application
import com.dormeria.dagger.ApplicationModule
import com.dormeria.dagger.component.AppComponent
import com.dormeria.dagger.component.DaggerAppComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.lib.environment.Environment
import com.dormeria.lib.environment.EnvironmentModule
import com.dormeria.lib.location.LocationComponent
import com.dormeria.lib.navigation.drawer.DrawerComponent
import com.dormeria.lib.product.ProductComponent
import com.dormeria.lib.product.picker.dagger.ProductPickerComponent
import com.dormeria.marketing.MarketingComponent
import com.dormeria.ui.screens.onboarding.OnboardingComponent
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.Present

/** Builds the app-wide graph at start and hands it to every component holder the screens read. */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // environmentText() runs before build(), so it resolves the environment straight from
        // EnvironmentModule rather than through the graph being built.
        val component = DaggerAppComponent.builder()
            .applicationModule(ApplicationModule(this, environmentText()))
            .build()
        // One object can fill all these slots only because the generated DaggerAppComponent
        // implements every one of these interfaces. BaseComponent.instance is lateinit, so reading
        // it before this line runs throws.
        AppComponent.instance = component
        BaseComponent.instance = component
        LocationComponent.instance = component
        PaymentActionsComponent.instance = component
        ProductPickerComponent.instance = component
        DrawerComponent.instance = component
        ProductComponent.instance = component
        MarketingComponent.instance = component
        OnboardingComponent.instance = component
    }

    /** The environment's name, shown in the drawer, when the app does not talk to production. */
    private fun environmentText(): Optional<String> =
        when (val environment = EnvironmentModule.provideEnvironment(this)) {
            is Environment.Production -> Absent
            else -> Present(environment.javaClass.simpleName)
        }
}
