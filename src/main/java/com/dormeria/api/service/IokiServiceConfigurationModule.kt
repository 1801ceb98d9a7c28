package com.dormeria.api.service

import android.content.res.Resources
import com.dormeria.R
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

/**
 * Where the API is and how it is reached. The base URL is the system property
 * dormeria.api.baseUrl when set (tests and the start command point it at the stub server), else
 * the string resource api_base_url.
 */
@Module
class IokiServiceConfigurationModule {

    @Provides
    @Singleton
    fun provideBaseUrl(resources: Resources): HttpUrl =
        (System.getProperty("dormeria.api.baseUrl") ?: resources.getString(R.string.api_base_url)).toHttpUrl()

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient()
}
