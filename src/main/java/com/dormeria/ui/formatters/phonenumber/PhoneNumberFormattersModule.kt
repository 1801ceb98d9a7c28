/*
 * A Dagger module that declares no bindings, so including it adds nothing.
 */
package com.dormeria.ui.formatters.phonenumber

import dagger.Module

@Module
object PhoneNumberFormattersModule
