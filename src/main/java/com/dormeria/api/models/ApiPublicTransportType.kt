/*
 * The kinds of public transport, by their server names. UNSUPPORTED is a server value too, so only
 * names missing from this list fail to parse.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json

enum class ApiPublicTransportType {
    @Json(name = "bus")
    BUS,

    @Json(name = "underground")
    UNDERGROUND,

    @Json(name = "train_suburban_train")
    TRAIN_SUBURBAN_TRAIN,

    @Json(name = "tram")
    TRAM,

    @Json(name = "train_regional")
    TRAIN_REGIONAL,

    @Json(name = "train_long_distance")
    TRAIN_LONG_DISTANCE,

    @Json(name = "unsupported")
    UNSUPPORTED,
}
