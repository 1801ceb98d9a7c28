/*
 * A Dagger module that declares no bindings, so including it adds nothing.
 */
package com.dormeria.lib.tracking

import dagger.Module

@Module
object TrackingModule
