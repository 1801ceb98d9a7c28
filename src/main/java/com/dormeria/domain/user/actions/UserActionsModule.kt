/*
 * A Dagger module object with no bindings or provider methods.
 */
package com.dormeria.domain.user.actions

import dagger.Module

@Module
object UserActionsModule
