/*
 * A Dagger module that declares no bindings, so including it adds nothing.
 */
package com.dormeria.plugins.appversionoutdated

import dagger.Module

@Module
object AppVersionOutdatedModule
