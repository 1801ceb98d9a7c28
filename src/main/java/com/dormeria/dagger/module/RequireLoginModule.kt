/*
 * An empty Dagger module object that provides and binds nothing.
 */
package com.dormeria.dagger.module

import dagger.Module

@Module
object RequireLoginModule
