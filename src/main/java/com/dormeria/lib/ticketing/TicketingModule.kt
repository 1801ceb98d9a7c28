/*
 * A Dagger module that declares no bindings, so including it adds nothing.
 */
package com.dormeria.lib.ticketing

import dagger.Module

@Module
object TicketingModule
