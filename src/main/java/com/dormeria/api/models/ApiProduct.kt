/*
 * Describes one bookable product as the API sends it, decoded by Moshi and carrying its id and
 * version through the Entity interface. Snake_case JSON keys are mapped onto the properties by
 * @Json names, and the flags and lists give the product's booking options. Moshi has no built-in
 * adapter for ZoneId, so the timezone field only decodes if the Moshi instance has one for that
 * type.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZoneId

/**
 * With the generated adapter, a JSON object that lacks any non-null property, or sets one to null,
 * fails to decode. The nullable properties simply become null.
 */
@JsonClass(generateAdapter = true)
data class ApiProduct(
    override val id: String,
    override val version: Int,
    val name: String,
    val description: String?,
    @Json(name = "timezone")
    val timezone: ZoneId,
    val area: ApiArea?,
    @Json(name = "bounding_box")
    val boundingBox: ApiBoundingBox?,
    @Json(name = "ride_options")
    val rideOptions: ApiRideOptions,
    val prebookable: Boolean,
    @Json(name = "ad_hoc_bookable")
    val adHocBookable: Boolean,
    @Json(name = "supports_prebooking_ui_assistance")
    val supportsPrebookingUiAssistance: Boolean,
    @Json(name = "requires_fixed_station")
    val requiresFixedStation: Boolean,
    @Json(name = "fixed_stations")
    val fixedStations: List<ApiStation>,
    val announcement: ApiAnnouncement?,
    val tipping: ApiTipping?,
    @Json(name = "supports_updating_passengers_on_ride")
    val supportsUpdatingPassengersOnRide: Boolean,
    @Json(name = "cancellation_statements")
    val cancellationStatements: List<ApiCancellationStatement>?,
    @Json(name = "supports_passenger_cancellation_reason")
    val supportsPassengerCancellationReason: Boolean,
    @Json(name = "ride_rating_criteria")
    val rideRatingCriteria: List<ApiRideRatingCriteria>,
    val avatar: ApiAvatar?,
    @Json(name = "avatar_darkmode")
    val avatarDarkmode: ApiAvatar?,
) : Entity
