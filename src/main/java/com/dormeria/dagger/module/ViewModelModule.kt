/*
 * Registers the app's view models with Dagger so they can be looked up by class. Each @Binds
 * @IntoMap method adds one entry to a multibound ViewModel map, keyed by the class named in its
 * @ViewModelKey. ViewModelProvider.Factory is bound to ViewModelFactory. The method names are
 * never called; Dagger reads only the annotations, the parameter type and the return type.
 */
package com.dormeria.dagger.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.dagger.ViewModelKey
import com.dormeria.lib.root.viewmodel.RootCheckerViewModel
import com.dormeria.ui.screens.ViewModelFactory
import com.dormeria.ui.screens.account.editemail.DefaultEditEmailViewModel
import com.dormeria.ui.screens.account.editemail.EditEmailViewModel
import com.dormeria.ui.screens.account.editname.DefaultEditNameViewModel
import com.dormeria.ui.screens.account.editname.EditNameViewModel
import com.dormeria.ui.screens.main.ClientTimeOffsetViewModel
import com.dormeria.ui.screens.main.DefaultNavigationDrawerViewModel
import com.dormeria.ui.screens.main.GlobalNotificationsViewModel
import com.dormeria.ui.screens.main.NavigationDrawerViewModel
import com.dormeria.ui.screens.main.OutdatedVersionViewModel
import com.dormeria.ui.screens.main.TermsOfServiceViewModel
import com.dormeria.ui.screens.main.UserUnauthorizedViewModel
import com.dormeria.ui.screens.payment.credits.CreditsViewModel
import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsViewModel
import com.dormeria.ui.screens.ride.status.details.RideDetailsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal abstract class ViewModelModule {

    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(ClientTimeOffsetViewModel::class)
    internal abstract fun timeOffset(viewModel: ClientTimeOffsetViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TermsOfServiceViewModel::class)
    internal abstract fun terms(viewModel: TermsOfServiceViewModel): ViewModel

    /**
     * The key is the interface, but the bound instance is DefaultNavigationDrawerViewModel. A
     * lookup by NavigationDrawerViewModel therefore yields the default class, and a lookup by the
     * default class has no entry in this module.
     */
    @Binds
    @IntoMap
    @ViewModelKey(NavigationDrawerViewModel::class)
    internal abstract fun navigation(viewModel: DefaultNavigationDrawerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OutdatedVersionViewModel::class)
    internal abstract fun outdated(viewModel: OutdatedVersionViewModel): ViewModel

    /**
     * Edit name and edit email follow the same pattern as the navigation drawer: the interface is
     * the key and the default implementation is bound.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EditNameViewModel::class)
    internal abstract fun editName(viewModel: DefaultEditNameViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EditEmailViewModel::class)
    internal abstract fun editEmail(viewModel: DefaultEditEmailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CreditsViewModel::class)
    internal abstract fun credits(viewModel: CreditsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PersonalDiscountsViewModel::class)
    internal abstract fun personalDiscounts(viewModel: PersonalDiscountsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RideDetailsViewModel::class)
    internal abstract fun ridedetails(viewModel: RideDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GlobalNotificationsViewModel::class)
    internal abstract fun globals(viewModel: GlobalNotificationsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RootCheckerViewModel::class)
    internal abstract fun rootChecker(viewModel: RootCheckerViewModel): ViewModel

    /**
     * A new view model needs one more method of this shape, and its parameter type must be
     * constructible by Dagger.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UserUnauthorizedViewModel::class)
    internal abstract fun userUnauthorized(viewModel: UserUnauthorizedViewModel): ViewModel
}
