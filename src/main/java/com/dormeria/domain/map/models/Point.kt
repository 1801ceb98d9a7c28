package com.dormeria.domain.map.models

data class Point(val latitude: Double, val longitude: Double)
