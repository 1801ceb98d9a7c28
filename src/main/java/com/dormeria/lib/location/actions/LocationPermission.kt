/*
 * Qualifier that keeps the shared permission-flag bindings apart from other Boolean flows.
 */
package com.dormeria.lib.location.actions

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class LocationPermission
