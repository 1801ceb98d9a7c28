/*
 * A Dagger module that declares no bindings, so including it adds nothing.
 */
package com.dormeria.lifecycle.dagger

import dagger.Module

@Module
object LifecycleModule
