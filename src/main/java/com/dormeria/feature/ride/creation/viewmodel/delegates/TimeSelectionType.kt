package com.dormeria.feature.ride.creation.viewmodel.delegates

/**
 * Which booking times the product allows: right now, later, or both.
 */
enum class TimeSelectionType { AdHocAndPreBook, PreBookOnly, AdHocOnly }
