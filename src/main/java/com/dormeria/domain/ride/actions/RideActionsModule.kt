/*
 * A Dagger module object with no bindings or provider methods.
 */
package com.dormeria.domain.ride.actions

import dagger.Module

@Module
object RideActionsModule
