package com.dormeria.ui.screens.ride.status.tipping

import dagger.Module

/**
 * No job tips a driver yet, so the module binds nothing.
 */
@Module
interface TippingModule
