/*
 * A vehicle's plate and nickname, either of which may be null.
 */
package com.dormeria.ui.screens.ride.status.model

data class VehicleData(val licensePlate: String?, val nickname: String?)
