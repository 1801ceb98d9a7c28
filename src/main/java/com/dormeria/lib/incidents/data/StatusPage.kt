/*
 * Mirrors the JSON of the status page's incidents endpoint for Moshi and maps a component status
 * to a notification type. @Json maps the snake-case names on fields and enum constants, and times
 * go through OffsetDateTimeAdapter.
 */
package com.dormeria.lib.incidents.data

import com.dormeria.plugins.notification.NotificationType
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.ToJson
import java.time.OffsetDateTime

data class StatusPage(
    val incidents: List<StatusPageIncident>,
)

data class StatusPageIncident(
    val name: String,
    val components: List<StatusPageComponent>,
    @Json(name = "incident_updates")
    val incidentUpdates: List<StatusPageIncidentUpdate>,
)

data class StatusPageIncidentUpdate(
    val id: String,
    @Json(name = "created_at")
    val createdAt: OffsetDateTime,
    val body: String,
    @Json(name = "affected_components")
    val affectedComponents: List<StatusPageAffectedComponent>,
)

data class StatusPageComponent(
    val id: String,
    val status: StatusPageComponentStatus,
)

/** A component named by an incident update; [code] is the component's id. */
data class StatusPageAffectedComponent(
    val code: String,
)

/**
 * Moshi's enum adapter rejects a status name not listed here, which fails parsing of the whole
 * page.
 */
enum class StatusPageComponentStatus {
    @Json(name = "operational")
    OPERATIONAL,

    @Json(name = "under_maintenance")
    UNDER_MAINTENANCE,

    @Json(name = "degraded_performance")
    DEGRADED_PERFORMANCE,

    @Json(name = "partial_outage")
    PARTIAL_OUTAGE,

    @Json(name = "major_outage")
    MAJOR_OUTAGE,
}

/**
 * The when is exhaustive without an else, so a new status must be given a type here before this
 * compiles.
 */
fun StatusPageComponentStatus.toNotificationType(): NotificationType = when (this) {
    StatusPageComponentStatus.OPERATIONAL, StatusPageComponentStatus.UNDER_MAINTENANCE -> NotificationType.Info
    StatusPageComponentStatus.DEGRADED_PERFORMANCE, StatusPageComponentStatus.PARTIAL_OUTAGE -> NotificationType.Warning
    StatusPageComponentStatus.MAJOR_OUTAGE -> NotificationType.Error
}

/** The status page writes its times as ISO-8601 with an offset. */
object OffsetDateTimeAdapter {
    /**
     * OffsetDateTime.parse throws on text without an offset, which also fails the whole response.
     */
    @FromJson
    fun fromJson(value: String): OffsetDateTime = OffsetDateTime.parse(value)

    @ToJson
    fun toJson(value: OffsetDateTime): String = value.toString()
}
