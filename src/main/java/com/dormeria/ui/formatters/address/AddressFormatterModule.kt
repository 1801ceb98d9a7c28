/*
 * A Dagger module that declares no bindings; AddressFormatter has an @Inject constructor.
 */
package com.dormeria.ui.formatters.address

import dagger.Module

@Module
object AddressFormatterModule
