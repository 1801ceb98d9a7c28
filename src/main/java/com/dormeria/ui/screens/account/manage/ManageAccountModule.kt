/*
 * Dagger module for account management that declares no bindings.
 */
package com.dormeria.ui.screens.account.manage

import dagger.Module

@Module
object ManageAccountModule
