package com.dormeria.lib.places.dagger

import android.content.Context
import android.content.res.Resources
import com.dormeria.R
import com.dormeria.lib.places.Places
import dagger.Module
import dagger.Provides
import java.util.Locale

@Module
class GoogleMapsPlacesModule {

    /**
     * The key the Google Maps services are called with, read from the resources.
     */
    @Provides
    @JvmName("provideGoogleApiKey\$lib_places_release")
    internal fun provideGoogleApiKey(resources: Resources): String = resources.getString(R.string.google_maps_key)

    /**
     * Places declares no members, so there is nothing to set up with the key and locale yet.
     */
    @Provides
    @JvmName("provideGooglePlacesProvider\$lib_places_release")
    @Suppress("UNUSED_PARAMETER")
    internal fun provideGooglePlacesProvider(context: Context, googleMapsKey: String, locale: Locale): Places =
        object : Places {}
}
