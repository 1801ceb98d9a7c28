/*
 * Qualifiers that keep apart injected values of the same type, plus a map key that files ViewModel
 * bindings by class.
 */
package com.dormeria.dagger

import androidx.lifecycle.ViewModel
import dagger.MapKey
import javax.inject.Qualifier
import kotlin.reflect.KClass

/** The text naming the server environment, shown in the navigation drawer when present. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IokiEnvironment

/**
 * Marks the computation Scheduler and Dispatchers.Default; Io marks Schedulers.io() and
 * Dispatchers.IO.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Computation

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Io

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppId

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppVersionName

@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewModelKey(val value: KClass<out ViewModel>)
