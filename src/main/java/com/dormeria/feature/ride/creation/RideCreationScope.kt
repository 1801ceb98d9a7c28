package com.dormeria.feature.ride.creation

import javax.inject.Qualifier
import javax.inject.Scope

/**
 * One instance per ride creation component, so all delegates of one screen share them.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RideCreationScope

/** The id of the product the ride is created for. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProductId

/** Whether the ticket reminder has been shown once. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class HasShownTicketReminder
