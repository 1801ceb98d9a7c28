/*
 * Polls the status service for its incident page and turns each incident into a notification for
 * one component. map unwraps the response, and a failed call or missing body becomes an empty
 * list. flatMapMaybe then picks each incident's newest update touching componentId through
 * findLatestUpdate and converts it with toNotification. Any error in the chain is logged at WARN
 * and swallowed, so subscribers see either one list or an empty completion.
 */
package com.dormeria.lib.incidents

import com.dormeria.lib.incidents.data.Api
import com.dormeria.lib.incidents.data.StatusPageIncident
import com.dormeria.lib.incidents.data.StatusPageIncidentUpdate
import com.dormeria.lib.incidents.data.toNotificationType
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.plugins.notification.Notification
import io.reactivex.Maybe

class StatusPageIncidentProvider(
    private val componentId: String,
    private val service: Api
) : IncidentProvider {

    override fun getIncidents(): Maybe<List<Notification>> = service
        .incidentPage()
        .map { response ->
            val page = response.body()
            // A successful status with a null body is treated like a failure and takes the logging
            // branch.
            if (response.isSuccessful && page != null) {
                page.incidents
            } else {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(
                        this,
                        "Can't get incidentPage from StatusPage IO correctly. There is an error somewhere. Or maybe " +
                            "StatusPage.io down?! Notifications won't be received until it's fixed. " +
                            "(${response.code()}): ${response.errorBody()?.string()}",
                        null
                    )
                }

                emptyList()
            }
        }
        .flatMapMaybe {
            // An empty incident list completes without a value, so callers get nothing rather than
            // an empty list.
            if (it.isEmpty()) {
                Maybe.empty()
            } else {
                val results = mutableListOf<Notification?>()
                it.forEach {
                    val update = findLatestUpdate(it)
                    // Incidents with no update touching this component yield null and are dropped
                    // below. Three incidents with one such gap emit two notifications, and if all
                    // are dropped an empty list is still emitted.
                    results.add(update?.toNotification(componentId, it))
                }
                Maybe.just(results.filterNotNull())
            }
        }
        .doOnError {
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.logWarn(this, "Status Page IO check failed: ${it.message}", null)
            }
        }
        .onErrorComplete()

    // Newest update that affects this component
    private fun findLatestUpdate(incident: StatusPageIncident): StatusPageIncidentUpdate? =
        incident.incidentUpdates.sortedByDescending { update -> update.createdAt }.firstOrNull { update ->
            update.affectedComponents.any { affectedComponent -> affectedComponent.code == componentId }
        }
}

/**
 * The incident's components must contain componentId, otherwise first throws and the error handler
 * above turns the whole poll into an empty completion.
 */
private fun StatusPageIncidentUpdate.toNotification(
    componentId: String,
    incident: StatusPageIncident
) =
    Notification(
        id = id,
        type = incident.components.first { component -> component.id == componentId }.status.toNotificationType(),
        title = incident.name,
        text = body,
        isDismissible = false,
    )
