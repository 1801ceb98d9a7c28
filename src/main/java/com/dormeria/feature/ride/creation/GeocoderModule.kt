/*
 * Provides an Android Geocoder built from the injected context and locale; Reusable lets Dagger
 * share instances.
 */
package com.dormeria.feature.ride.creation

import android.content.Context
import android.location.Geocoder
import dagger.Module
import dagger.Provides
import dagger.Reusable
import java.util.Locale

@Module
class GeocoderModule {
    @Provides
    @Reusable
    fun provideGeocoder(context: Context, locale: Locale): Geocoder = Geocoder(context, locale)
}
