// Part of the stand-in for the ride platform server (see StubServer.kt).
package com.dormeria.stubserver

import java.time.Clock
import java.time.Duration
import java.time.Instant
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/** A status and a JSON body (null: none). */
internal class Reply(val status: Int, val body: Any? = null)

/**
 * The ride platform's rules, worked out on the data file's provider, products, vehicles, user and
 * payment methods; rides live in memory. Locations are validated against the product's area and
 * times against its booking rules, prices come from the product's tariff and the distance.
 */
internal class RidePlatform(private val data: Map<String, Any?>, private val clock: Clock) {
    private val products = data["products"].list().map { it.obj() }
    private val paymentMethods = data["payment_methods"].list().map { it.obj() }.toMutableList()
    private var user = data["user"].obj()
    private val rides = linkedMapOf<String, Ride>()

    private class Ride(
        val id: String,
        val product: Map<String, Any?>,
        val origin: Map<String, Any?>,
        val destination: Map<String, Any?>,
        val passengers: List<Any?>,
        val prebooked: Boolean,
        val fare: Map<String, Any?>,
        val createdAt: Instant,
    ) {
        var version = 1
        var state = "draft"
        var validUntil: Instant? = createdAt + OFFER_VALIDITY
        var vehicle: Map<String, Any?>? = null
        var verificationCode: String? = null
        var paymentMethod: Map<String, Any?>? = null
        var cancellationReason: String? = null
        var paymentFailed = false
    }

    @Synchronized
    fun handle(method: String, path: String, body: String): Reply {
        val segments = path.substringBefore('?').trim('/').split('/')
        val query = path.substringAfter('?', "")
        val request = if (body.isBlank()) emptyMap() else parseJson(body).obj()
        return when {
            method == "GET" && path == "/api/v2/incidents.json" -> Reply(200, data["status_page"])
            segments.take(2) != listOf("api", "passenger") -> notFound()
            else -> when (method to segments.drop(2)) {
                "GET" to listOf("bootstrap") -> Reply(
                    200,
                    mapOf(
                        "client_info" to data["client_info"],
                        "provider" to data["provider"],
                        "products" to products,
                        "has_failed_payments" to rides.values.any { it.paymentFailed },
                    ),
                )
                "GET" to listOf("user") -> Reply(200, user)
                "PATCH" to listOf("user") -> updateUser(request)
                "POST" to listOf("service_credits", "purchases") -> purchaseServiceCredits(request)
                "POST" to listOf("ride_inquiries") -> inquire(request)
                "POST" to listOf("rides") -> createRide(request)
                "GET" to listOf("rides") -> if (query != "filter=failed_payments") notFound() else {
                    Reply(200, rides.values.filter { it.paymentFailed }.map(::rideJson))
                }
                "GET" to listOf("rides", "current") -> rides.values.lastOrNull { it.state in CURRENT_STATES }
                    ?.let { Reply(200, rideJson(it)) } ?: Reply(204)
                "GET" to listOf("payment_methods") -> Reply(200, paymentMethods)
                else -> rideOrPaymentMethod(method, segments.drop(2), request)
            }
        }
    }

    /** Marks the ride as ridden (charged at its booking price) and its payment as failed, as a refused charge would. */
    @Synchronized
    fun failPayment(rideId: String) {
        val ride = rides.getValue(rideId)
        ride.state = "completed"
        ride.paymentFailed = true
        ride.version++
    }

    private fun rideOrPaymentMethod(method: String, segments: List<String>, request: Map<String, Any?>): Reply {
        if (method == "DELETE" && segments.size == 2 && segments[0] == "payment_methods") {
            return if (paymentMethods.removeIf { it["id"] == segments[1] }) Reply(204) else notFound()
        }
        if (segments.firstOrNull() != "rides" || segments.size !in 2..3) return notFound()
        val ride = rides[segments[1]] ?: return notFound()
        return when (method to segments.getOrNull(2)) {
            "GET" to null -> Reply(200, rideJson(ride))
            "POST" to "booking" -> book(ride, request)
            "POST" to "cancellation" -> cancel(ride, request)
            else -> notFound()
        }
    }

    private fun updateUser(request: Map<String, Any?>): Reply {
        val email = request.string("email")
        if (email == null || !EMAIL.matches(email)) return errorReply(422, "invalid_email", "Please enter a valid e-mail address.")
        user = user + ("email" to email) + ("version" to user.int("version")!! + 1)
        return Reply(200, user)
    }

    private fun purchaseServiceCredits(request: Map<String, Any?>): Reply {
        if ((request["amount"].obj().int("amount") ?: 0) <= 0) return errorReply(422, "invalid_amount", "Please choose an amount.")
        return paymentProblem(request["payment_method"].obj()) ?: Reply(204)
    }

    private fun inquire(request: Map<String, Any?>): Reply {
        val product = product(request.string("product_id")) ?: return notFound()
        val origin = request["origin"].obj()
        val problems = problems(product, origin, request["destination"]?.obj())
        val time = instant(origin["time"])
        val earliest = timeProblem(product, time)?.let { nextAvailability(product, time) }
        return Reply(
            200,
            mapOf(
                "availability" to mapOf("available" to problems.isEmpty(), "next_availability" to earliest?.toString()),
                "constraints" to mapOf(
                    "area" to product["area"],
                    "max_passengers" to vehicles(product).maxOfOrNull { it.int("seats")!! },
                    "max_wheelchairs" to rideOptions(product)["max_wheelchairs"],
                    "max_walkers" to rideOptions(product)["max_walkers"],
                    "max_storage_spaces" to vehicles(product).maxOfOrNull { it.int("storage_spaces")!! },
                ),
                "assistances" to problems.map { mapOf("title" to product["name"], "text" to it, "href" to null) },
            ),
        )
    }

    private fun createRide(request: Map<String, Any?>): Reply {
        val product = product(request.string("product_id")) ?: return notFound()
        if (rides.values.any { it.paymentFailed }) {
            return errorReply(422, "cannot_create_ride_due_to_failed_payments", "Please settle your unpaid rides first.")
        }
        val origin = request["origin"].obj()
        val destination = request["destination"].obj()
        val passengers = request["passengers"].list()
        val types = rideOptions(product)["passengers"].obj()["passenger_types"].list().map { it.obj()["type"] }
        val problems = problems(product, origin, destination).toMutableList()
        if (passengers.isEmpty() || passengers.any { it.obj()["type"] !in types }) {
            problems += "Choose passengers of the types ${types.joinToString()}."
        }
        for (aid in listOf("wheelchair", "walker")) {
            if (passengers.count { it.obj()[aid] == true } > rideOptions(product).int("max_${aid}s")!!) {
                problems += "Too many passengers with a $aid."
            }
        }
        if (vehicles(product).none { fits(it, passengers.size, request.int("storage_spaces") ?: 0) }) {
            problems += "No vehicle takes ${passengers.size} passengers with this luggage."
        }
        if (problems.isNotEmpty()) return errorReply(422, "ride_not_possible", problems.joinToString(" "))

        val time = instant(origin["time"])
        val kilometres = distance(origin, destination)
        val tariff = data["tariffs"].obj()[product["id"]].obj()
        val amount = tariff.int("base_amount")!! + (kilometres * tariff.int("per_km_amount")!!).roundToInt()
        val ride = Ride(
            id = "ride-${rides.size + 1}",
            product = product,
            origin = location(product, origin, time),
            destination = location(product, destination, time + Duration.ofSeconds((kilometres / KM_PER_SECOND).toLong())),
            passengers = passengers,
            prebooked = Duration.between(clock.instant(), time).seconds >= minSeconds(product),
            fare = mapOf(
                "booking_price" to mapOf("amount" to amount, "currency" to tariff["currency"]),
                "final_price" to null,
                "booking_price_type" to tariff["price_type"],
            ),
            createdAt = clock.instant(),
        )
        rides[ride.id] = ride
        return Reply(201, rideJson(ride))
    }

    private fun book(ride: Ride, request: Map<String, Any?>): Reply {
        if (request.int("ride_version") != ride.version) return conflict(ride)
        if (ride.state != "draft") return errorReply(422, "ride_not_bookable", "This ride is booked already.")
        if (clock.instant() > ride.validUntil!!) return errorReply(422, "offer_expired", "This offer has expired. Please request a new one.")
        val payment = request["payment_method"]?.obj()
        payment?.let(::paymentProblem)?.let { return it }
        ride.paymentMethod = paymentMethods.firstOrNull { it["id"] == payment?.get("id") } ?: payment
        ride.vehicle = vehicles(ride.product).firstOrNull { fits(it, ride.passengers.size, 0) }
        ride.state = if (ride.vehicle == null) "waiting" else "planned"
        ride.validUntil = null
        ride.verificationCode = (1000 + (ride.id.hashCode() and 0x7fffffff) % 9000).toString()
        ride.version++
        return Reply(200, rideJson(ride))
    }

    private fun cancel(ride: Ride, request: Map<String, Any?>): Reply {
        if (request.int("ride_version") != ride.version) return conflict(ride)
        if (ride.state !in CANCELLABLE_STATES) return errorReply(422, "ride_not_cancellable", "This ride can no longer be cancelled.")
        ride.state = "cancelled"
        ride.cancellationReason = "passenger_cancelled"
        ride.version++
        return Reply(200, rideJson(ride))
    }

    /** Refuses a type the provider does not accept and a stored method the user does not have. */
    private fun paymentProblem(payment: Map<String, Any?>): Reply? = when {
        payment["payment_method_type"] !in data["provider"].obj()["payment_method_types"].list() ->
            errorReply(422, "payment_method_not_accepted", "This payment method is not accepted.")
        payment["payment_method_type"] == "psp_provided" && paymentMethods.none { it["id"] == payment["id"] } ->
            errorReply(422, "payment_method_unknown", "This payment method is no longer stored.")
        else -> null
    }

    /** What keeps the product from serving these places at the origin's time, for the user. */
    private fun problems(product: Map<String, Any?>, origin: Map<String, Any?>, destination: Map<String, Any?>?): List<String> {
        val problems = mutableListOf<String>()
        timeProblem(product, instant(origin["time"]))?.let(problems::add)
        if (origin["lat"] != null && !inArea(product, origin)) problems += "The pickup lies outside the service area."
        if (destination?.get("lat") != null && !inArea(product, destination)) {
            problems += "The destination lies outside the service area."
        }
        if (destination?.get("lat") != null && product["requires_fixed_station"] == true && station(product, destination) == null) {
            problems += "Please choose one of the stations as destination."
        }
        return problems
    }

    private fun timeProblem(product: Map<String, Any?>, time: Instant, now: Instant = clock.instant()): String? {
        val seconds = Duration.between(now, time).seconds
        val threshold = rideOptions(product)["pre_booking_threshold"]?.obj()
        return when {
            seconds < -PAST_TOLERANCE.seconds -> "This time has passed."
            seconds < minSeconds(product) ->
                if (product["ad_hoc_bookable"] == true) null else "Rides can be booked ${minSeconds(product) / 60} minutes ahead at the earliest."
            seconds <= (threshold?.int("max_seconds") ?: 0) ->
                if (product["prebookable"] == true) null else "Rides cannot be booked in advance."
            else -> "This time is too far ahead."
        }
    }

    /** The earliest time from [time] on that the booking rules allow, if there is one. */
    private fun nextAvailability(product: Map<String, Any?>, time: Instant): Instant? {
        val now = clock.instant()
        val earliest = if (product["ad_hoc_bookable"] == true) now else now.plusSeconds(minSeconds(product).toLong())
        return maxOf(time, earliest).takeIf { timeProblem(product, it, now) == null }
    }

    /** Ray casting over each polygon: inside its outer ring and outside its holes. */
    private fun inArea(product: Map<String, Any?>, location: Map<String, Any?>): Boolean {
        val lat = location.double("lat")!!
        val lng = location.double("lng")!!
        return product["area"].obj()["coordinates"].list().any { polygon ->
            val rings = polygon.list().map { ring -> ring.list().map { point -> point.list().map { (it as Number).toDouble() } } }
            rings.first().contains(lng, lat) && rings.drop(1).none { it.contains(lng, lat) }
        }
    }

    private fun List<List<Double>>.contains(x: Double, y: Double): Boolean {
        var inside = false
        for (i in indices) {
            val (x1, y1) = this[i]
            val (x2, y2) = this[(i + 1) % size]
            if ((y1 > y) != (y2 > y) && x < (x2 - x1) * (y - y1) / (y2 - y1) + x1) inside = !inside
        }
        return inside
    }

    /** Great-circle distance in kilometres. */
    private fun distance(from: Map<String, Any?>, to: Map<String, Any?>): Double {
        val (lat1, lng1) = Math.toRadians(from.double("lat")!!) to Math.toRadians(from.double("lng")!!)
        val (lat2, lng2) = Math.toRadians(to.double("lat")!!) to Math.toRadians(to.double("lng")!!)
        val h = sin((lat2 - lat1) / 2).pow(2) + cos(lat1) * cos(lat2) * sin((lng2 - lng1) / 2).pow(2)
        return 2 * EARTH_RADIUS_KM * asin(sqrt(h))
    }

    private fun location(product: Map<String, Any?>, request: Map<String, Any?>, time: Instant): Map<String, Any?> {
        val station = station(product, request)
        return mapOf(
            "lat" to (station?.get("lat") ?: request["lat"]),
            "lng" to (station?.get("lng") ?: request["lng"]),
            "location_name" to (station?.get("location_name") ?: request["location_name"]),
            "street_name" to request["street_name"],
            "street_number" to request["street_number"],
            "postal_code" to request["postal_code"],
            "city" to request["city"],
            "county" to request["county"],
            "country" to request["country"],
            "time" to time.toString(),
            "station_id" to station?.get("id"),
            "station" to station,
        )
    }

    private fun rideJson(ride: Ride): Map<String, Any?> = mapOf(
        "id" to ride.id,
        "product_id" to ride.product["id"],
        "state" to ride.state,
        "version" to ride.version,
        "passengers" to ride.passengers,
        "cancellation_reason" to ride.cancellationReason,
        "vehicle_reached_pickup" to (ride.state in listOf("picked_up", "completed")),
        "vehicle_reached_dropoff" to (ride.state == "completed"),
        "valid_for_passenger_until" to ride.validUntil?.toString(),
        "rateable" to false,
        "tippable" to false,
        "cancellable" to (ride.state in CANCELLABLE_STATES),
        "needs_cancellation_code" to false,
        "cancellation_reason_translated" to null,
        "prebooked" to ride.prebooked,
        "origin" to ride.origin,
        "destination" to ride.destination,
        "pickup" to ride.origin,
        "dropoff" to ride.destination,
        "vehicle" to ride.vehicle?.filterKeys { it != "product_id" && it != "driver" },
        "driver" to ride.vehicle?.get("driver"),
        "fare" to if (ride.state == "completed") ride.fare + ("final_price" to ride.fare["booking_price"]) else ride.fare,
        "booking" to ride.verificationCode?.let { mapOf("verification_code" to it) },
        "rating" to null,
        "payment_method" to ride.paymentMethod,
        "driver_can_be_called" to (ride.vehicle != null),
        "public_transport_uri" to null,
        "created_at" to ride.createdAt.toString(),
        "route" to null,
        "ticket" to null,
        "tip" to null,
        "receipts" to emptyList<Any>(),
        "support_uri" to null,
    )

    private fun product(id: String?) = products.firstOrNull { it["id"] == id }

    private fun rideOptions(product: Map<String, Any?>) = product["ride_options"].obj()

    private fun minSeconds(product: Map<String, Any?>) =
        rideOptions(product)["pre_booking_threshold"]?.obj()?.int("min_seconds") ?: 0

    private fun vehicles(product: Map<String, Any?>) =
        data["vehicles"].list().map { it.obj() }.filter { it["product_id"] == product["id"] }

    private fun fits(vehicle: Map<String, Any?>, passengers: Int, storageSpaces: Int) =
        vehicle.int("seats")!! >= passengers && vehicle.int("storage_spaces")!! >= storageSpaces

    private fun station(product: Map<String, Any?>, location: Map<String, Any?>) =
        product["fixed_stations"].list().map { it.obj() }.firstOrNull { it["id"] == location["station_id"] }

    private fun instant(value: Any?): Instant = java.time.OffsetDateTime.parse(value as String).toInstant()

    private fun conflict(ride: Ride) = errorReply(
        409,
        "ride_version_outdated",
        "The ride has changed in the meantime (now version ${ride.version}). Please check it and try again.",
    )

    private fun notFound() = errorReply(404, "not_found", "Not found.")

    private fun errorReply(status: Int, code: String, message: String) =
        Reply(status, mapOf("api_errors" to listOf(mapOf("code" to code, "message" to message))))

    private companion object {
        val OFFER_VALIDITY: Duration = Duration.ofMinutes(5)
        val PAST_TOLERANCE: Duration = Duration.ofMinutes(5)
        val CURRENT_STATES = listOf("waiting", "planned", "picked_up")
        val CANCELLABLE_STATES = listOf("draft", "waiting", "planned")
        const val KM_PER_SECOND = 25.0 / 3600
        const val EARTH_RADIUS_KM = 6371.0
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}
