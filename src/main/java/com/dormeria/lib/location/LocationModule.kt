/*
 * Dagger module that builds one location request, fused location client, settings client and
 * MyLocationProvider, each scoped as a singleton. Priority and timing come from constructor
 * arguments. The request and client it provides are what MyLocationProvider uses to start and stop
 * updates.
 */
package com.dormeria.lib.location

import android.app.Application
import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.dormeria.lib.location.actions.GetLocationPermissionAction
import dagger.Module
import dagger.Provides
import java.time.Duration
import javax.inject.Singleton

/**
 * The default fastest interval is half the interval in whole seconds: 5 s gives 2 s, and an
 * interval under 2 s gives 0.
 */
@Module
class LocationModule(
    private val priority: Int = LocationRequest.PRIORITY_HIGH_ACCURACY,
    private val interval: Duration = Duration.ofSeconds(5),
    private val fastestUpdateInterval: Duration = Duration.ofSeconds(interval.seconds / 2)
) {

    /**
     * Durations are converted to milliseconds, so the defaults give a 5000 ms interval and a 2000
     * ms fastest interval.
     */
    @Singleton
    @Provides
    @JvmName("provideLocationRequest\$lib_location_release")
    internal fun provideLocationRequest(): LocationRequest =
        LocationRequest.create().setPriority(priority).setInterval(interval.toMillis())
            .setFastestInterval(fastestUpdateInterval.toMillis())

    @Singleton
    @Provides
    @JvmName("provideLocationClient\$lib_location_release")
    internal fun provideLocationClient(application: Application): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(application)

    @Singleton
    @Provides
    @JvmName("providesLocationSettingsClient\$lib_location_release")
    internal fun providesLocationSettingsClient(context: Context): SettingsClient =
        LocationServices.getSettingsClient(context)

    @Singleton
    @Provides
    @Suppress("LongParameterList")
    @JvmName("provideLocationProvider\$lib_location_release")
    internal fun provideLocationProvider(
        getLocationPermissionAction: GetLocationPermissionAction,
        locationProvider: FusedLocationProviderClient,
        request: LocationRequest
    ): MyLocationProvider = MyLocationProvider(getLocationPermissionAction, locationProvider, request)
}
