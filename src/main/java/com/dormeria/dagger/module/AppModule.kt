/*
 * Supplies the build's application id and version name to the Dagger graph as two String bindings,
 * told apart only by their qualifiers.
 */
package com.dormeria.dagger.module

import com.dormeria.BuildConfig
import com.dormeria.dagger.AppId
import com.dormeria.dagger.AppVersionName
import dagger.Module
import dagger.Provides

@Module
class AppModule {

    @Provides
    @AppId
    fun providesAppId(): String = BuildConfig.APPLICATION_ID

    @Provides
    @AppVersionName
    fun providesAppVersionName(): String = BuildConfig.VERSION_NAME
}
