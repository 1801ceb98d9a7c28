/*
 * Wires up the API client as singletons: the Moshi from createMoshi, a Retrofit for the configured
 * base URL and OkHttp client, and the IokiService built from that Retrofit. Retrofit asks its call
 * adapter factories in the order they were added, so ResultCallAdapterFactory is tried before the
 * RxJava factory.
 */
package com.dormeria.api.service

import com.dormeria.dagger.Io
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object IokiServiceModule {
    /**
     * A single instance, so every converter uses the same registered adapters.
     */
    @Provides
    @Singleton
    fun provideMoshi(): Moshi = createMoshi()

    /** Calls run on the [Io] scheduler. */
    @Provides
    @Singleton
    fun provideRetrofit(
        baseUrl: HttpUrl,
        okHttpClient: OkHttpClient,
        moshi: Moshi,
        @Io scheduler: Scheduler,
    ): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
        .build()

    /**
     * Retrofit.create returns a proxy that turns each interface method into an HTTP call.
     */
    @Provides
    @Singleton
    fun provideIokiService(retrofit: Retrofit): IokiService = retrofit.create(IokiService::class.java)
}
