/*
 * Qualifier for the preference key string that both rationale actions share.
 */
package com.dormeria.lib.location.actions

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class SuppressLocationPermission
