package com.dormeria.ui.screens.payment.sepas

import dagger.Module

/** No bindings yet: nothing in the app injects from the payment screens this module is named for. */
@Module
class SepaListModule
