/*
 * Every state a ride can be in, grouped so that code can match a whole group, such as any finished
 * or cancelled ride, or each single case. Pending stands alone. Booked rides are either current,
 * at one of four stages from moving to pickup to arriving at drop-off, or finished, rated or not.
 * A cancelled ride carries its reason as the subclass.
 */
package com.dormeria.ui.screens.ride.status.model

sealed class RideStatus {
    /**
     * Not under way yet: not booked, or booked and waiting for a vehicle.
     */
    object Pending : RideStatus()

    sealed class Booked : RideStatus() {
        sealed class Current : Booked() {
            object MovingToPickup : Current()
            object ArrivedAtPickup : Current()
            object MovingToDropoff : Current()
            object ArrivedAtDropoff : Current()
        }

        sealed class Finished : Booked() {
            object Unrated : Finished()
            object Rated : Finished()
        }
    }

    sealed class Cancelled : RideStatus() {
        object PassengerCancelled : Cancelled()
        object PassengerNotAcceptedInTime : Cancelled()
        object DriverNotAcceptedInTime : Cancelled()
        object DriverCancelled : Cancelled()
        object DriverRejected : Cancelled()
        object NoVehicleAvailable : Cancelled()
        object RideRequestOutdated : Cancelled()
        object NoStationsFound : Cancelled()
        object TransactionSaveFailed : Cancelled()
        object ApplyFailed : Cancelled()
        object NoTaskListFound : Cancelled()
        object OtherReason : Cancelled()
    }
}
