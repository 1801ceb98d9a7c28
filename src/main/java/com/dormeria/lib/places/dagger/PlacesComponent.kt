package com.dormeria.lib.places.dagger

/**
 * What the places library hands to other components; nothing reads from it yet.
 */
interface PlacesComponent
