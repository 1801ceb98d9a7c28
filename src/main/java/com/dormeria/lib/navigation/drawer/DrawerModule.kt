/*
 * Provides one DrawerRepository per component, so all its injections share one request stream.
 */
package com.dormeria.lib.navigation.drawer

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DrawerModule {

    @Provides
    @Singleton
    fun provideDrawerRepository(): DrawerRepository = DrawerRepository()
}
