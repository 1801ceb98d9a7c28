package com.dormeria.api.service

import com.dormeria.dagger.Io
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.multibindings.Multibinds
import io.reactivex.Scheduler
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
abstract class IokiServiceModule {

    /** The interceptors other modules bind; none is fine. */
    @Multibinds
    abstract fun apiErrorInterceptors(): Set<ApiErrorInterceptor>

    companion object {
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
            interceptors: Set<@JvmSuppressWildcards ApiErrorInterceptor>,
            @Io scheduler: Scheduler,
        ): Retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(ResultCallAdapterFactory(interceptors))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
            .build()

        @Provides
        @Singleton
        fun provideIokiService(retrofit: Retrofit): IokiService = retrofit.create(IokiService::class.java)
    }
}
