/*
 * A Dagger module for the personal discounts screen that so far provides nothing.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import dagger.Module

@Module
object PersonalDiscountsModule
