/*
 * Whether a button is shown and tappable, shown but inactive, or hidden.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

enum class ButtonState { Enabled, Disabled, Gone }
