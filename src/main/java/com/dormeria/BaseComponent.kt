/*
 * Declares the provision methods that dependent Dagger components can reach. App assigns the built
 * graph to instance at start, and each method returns the binding the app graph holds for that
 * type and qualifier.
 */
package com.dormeria

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import com.dormeria.api.service.IokiService
import com.dormeria.dagger.Computation
import com.dormeria.dagger.Io
import com.dormeria.plugins.authorization.UserAuthRepository
import com.dormeria.plugins.bootstrap.BootstrapRepository
import com.dormeria.plugins.notification.NotificationSender
import com.dormeria.plugins.ride.CurrentRideRepository
import com.dormeria.plugins.ride.RideObserver
import com.dormeria.plugins.servicearea.ServiceAreaCreator
import com.dormeria.plugins.userprofile.UserProfileRepository
import com.dormeria.ui.formatters.address.AddressFormatter
import com.dormeria.ui.formatters.time.TimeFormatter
import com.dormeria.ui.formatters.time.TimeRangeFormatter
import com.dormeria.utils.datetime.TimeProvider
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.SettingsClient
import io.reactivex.Scheduler
import kotlinx.coroutines.CoroutineDispatcher

/** What the app-wide graph hands to the screens' own components. */
interface BaseComponent {
    companion object {
        /**
         * lateinit: reading it before App.onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseComponent
    }

    fun iokiService(): IokiService
    fun sharedPreferences(): SharedPreferences
    fun context(): Context
    fun resources(): Resources
    fun timeFormatter(): TimeFormatter
    fun timeRangeFormatter(): TimeRangeFormatter
    fun addressFormatter(): AddressFormatter

    /**
     * The Io and Computation qualifiers tell Dagger apart bindings of the same type. The Io
     * scheduler is the one IokiServiceModule hands to Retrofit's RxJava adapter.
     */
    @Io
    fun ioScheduler(): Scheduler

    @Computation
    fun computationScheduler(): Scheduler

    /**
     * This shares the Computation qualifier with the scheduler above, but the type differs, so the
     * two bindings do not clash.
     */
    @Computation
    fun computationDispatcher(): CoroutineDispatcher
    fun bootstrapRepository(): BootstrapRepository
    fun timeProvider(): TimeProvider
    fun notificationSender(): NotificationSender
    fun rideObserver(): RideObserver
    fun userProfileRepository(): UserProfileRepository
    fun serviceAreaCreator(): ServiceAreaCreator
    fun userAuthRepository(): UserAuthRepository
    fun currentRideRepository(): CurrentRideRepository
    /**
     * These are the Play services location request and SettingsClient, whose checkLocationSettings
     * tests the device's settings against such a request.
     */
    fun locationRequest(): LocationRequest
    fun settingsClient(): SettingsClient
}
