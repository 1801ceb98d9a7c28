/*
 * Dagger module that binds DefaultSaveDefaultPassengerAction as SaveDefaultPassengerAction. The
 * binding is marked reusable, so Dagger may share an instance.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
abstract class SaveDefaultPassengerActionModule {
    @Binds
    @Reusable
    abstract fun bindSaveDefaultPassengerAction(action: DefaultSaveDefaultPassengerAction): SaveDefaultPassengerAction
}
