package com.dormeria.ui.screens.ride.status

import javax.inject.Scope

/**
 * As long as one RideStatusComponent lives.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RideStatusScope
