/*
 * Provides a TimeProvider that reads the system clock on every call.
 */
package com.dormeria.ui.formatters.time

import com.dormeria.utils.datetime.TimeProvider
import dagger.Module
import dagger.Provides
import java.time.Instant

@Module
object DateTimeModule {
    @Provides
    fun provideTimeProvider(): TimeProvider = TimeProvider { Instant.now() }
}
