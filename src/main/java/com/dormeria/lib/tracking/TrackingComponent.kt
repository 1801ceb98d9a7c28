/*
 * Exposes TrackingConfiguration, an injectable class that holds no state.
 */
package com.dormeria.lib.tracking

interface TrackingComponent {
    fun trackingConfiguration(): TrackingConfiguration
}
