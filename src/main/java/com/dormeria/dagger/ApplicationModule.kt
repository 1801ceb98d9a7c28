/*
 * Dagger module that supplies the Application and values derived from it, the environment text
 * passed in at construction, and qualified RxJava schedulers and coroutine dispatchers.
 */
package com.dormeria.dagger

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher

import se.gustavkarlsson.koptional.Optional

@Module
class ApplicationModule(
    private val application: Application,
    private val environmentText: Optional<String>,
) {
    @IokiEnvironment
    @Provides
    fun provideIokiEnvironmentText(): Optional<String> {
        return environmentText
    }

    @Provides
    @Singleton
    fun provideApplication(): Application = application

    @Provides
    @Singleton
    fun provideContext(): Context = application

    @Provides
    @Singleton
    fun provideResources(): Resources = application.resources

    /**
     * One private preferences file named after the package name, so every injection site shares
     * the same store.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(application: Application): SharedPreferences =
        application.getSharedPreferences(application.packageName, Context.MODE_PRIVATE)

    /**
     * The Computation and Io qualifiers keep the two Scheduler bindings, and the two
     * CoroutineDispatcher bindings below, apart; an unqualified request for either type matches
     * none of them.
     */
    @Provides
    @Computation
    fun provideComputationScheduler(): Scheduler = io.reactivex.schedulers.Schedulers.computation()

    @Provides
    @Io
    fun provideIoScheduler(): Scheduler = io.reactivex.schedulers.Schedulers.io()

    @Provides
    @Computation
    fun provideComputationDispatcher(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default

    @Provides
    @Io
    fun provideIoDispatcher(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
}
