/*
 * An empty interface; it declares no members to expose.
 */
package com.dormeria.domain.ride.actions

interface RideActionsComponent
