/*
 * Builds the incident provider that reads a status page's incidents over HTTP. Moshi parses the
 * JSON with the OffsetDateTimeAdapter, and Retrofit turns Api into a service whose calls are
 * subscribed on the Io scheduler. The provider gets the status page component id from resources.
 * The method is unscoped, so each injection builds a new Moshi and Retrofit.
 */
package com.dormeria.lib.incidents.dagger

import android.content.res.Resources
import com.dormeria.R
import com.dormeria.dagger.Io
import com.dormeria.lib.incidents.IncidentProvider
import com.dormeria.lib.incidents.StatusPageIncidentProvider
import com.dormeria.lib.incidents.data.Api
import com.dormeria.lib.incidents.data.OffsetDateTimeAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object IncidentModule {

    /** The status page's address is the system property dormeria.statuspage.baseUrl when set. */
    @Provides
    fun provideIncidentProvider(resources: Resources, @Io scheduler: Scheduler): IncidentProvider {
        // addLast puts the reflective Kotlin adapter after the date adapter, so OffsetDateTime
        // fields use the custom one.
        val moshi = Moshi.Builder()
            .add(OffsetDateTimeAdapter)
            .addLast(KotlinJsonAdapterFactory())
            .build()
        val service = Retrofit.Builder()
            .baseUrl(System.getProperty("dormeria.statuspage.baseUrl") ?: resources.getString(R.string.statuspage_base_url))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
            .build()
            .create(Api::class.java)
        return StatusPageIncidentProvider(resources.getString(R.string.statuspage_component_id), service)
    }
}
