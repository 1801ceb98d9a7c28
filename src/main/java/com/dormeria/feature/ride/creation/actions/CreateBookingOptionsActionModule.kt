/*
 * Binds the default booking options action to its interface; Reusable lets Dagger cache and share
 * it.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
abstract class CreateBookingOptionsActionModule {
    @Binds
    @Reusable
    abstract fun bindCreateBookingOptionsAction(action: DefaultCreateBookingOptionsAction): CreateBookingOptionsAction
}
