/*
 * A latitude and longitude pair, with data-class equality and Java serialization.
 */
package com.dormeria.domain.map.models

import java.io.Serializable

data class Point(val latitude: Double, val longitude: Double) : Serializable
