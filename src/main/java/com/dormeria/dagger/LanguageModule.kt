package com.dormeria.dagger

import android.content.Context
import androidx.core.os.ConfigurationCompat
import dagger.Module
import dagger.Provides
import java.util.Locale

@Module
class LanguageModule {

    /** Places and addresses are asked for in the language the user's device shows. */
    @Provides
    fun providePlacesLocale(context: Context): Locale =
        ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
}
