/*
 * An empty Dagger module object that provides and binds nothing.
 */
package com.dormeria.dagger

import dagger.Module

@Module
object StripeConfigModule
