/*
 * A Dagger module that declares no bindings, so including it adds nothing.
 */
package com.dormeria.lib.root.dagger

import dagger.Module

@Module
object RootCheckModule
