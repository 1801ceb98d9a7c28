/*
 * A Dagger module with no provider methods, so it binds nothing.
 */
package com.dormeria.lib.errorlogging

import dagger.Module

@Module
object ErrorLoggingModule
