/*
 * A Dagger module that declares no bindings; ServiceAreaCreator has an @Inject constructor.
 */
package com.dormeria.plugins.servicearea

import dagger.Module

@Module
object ServiceAreaCreatorBinder
