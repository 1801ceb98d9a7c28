/*
 * Converts ride responses between JSON objects and ApiRideResponse values using Moshi. The
 * constructor looks up one delegate adapter per value type from the supplied Moshi instance, and
 * both directions send every field through those delegates. fromJson matches each key against a
 * fixed option table, keeps each decoded value in a local variable, and builds the result only
 * after the closing brace, failing if a required field was absent. toJson writes all thirty-three
 * keys in the same order as the option table, so its output reads back through fromJson.
 */
package com.dormeria.api.models

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

/**
 * [JsonAdapter] for [ApiRideResponse].
 */
internal class ApiRideResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRideResponse>() {

    /**
     * Key table for selectName: a key's position in this list is the number that fromJson's when
     * branch receives, so "state" is 2 and "support_uri" is 32. Inserting a key anywhere except
     * the end shifts every later index, and the branches in fromJson must then be renumbered to
     * match. Keys not in the list come back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "product_id",
        "state",
        "version",
        "passengers",
        "cancellation_reason",
        "vehicle_reached_pickup",
        "vehicle_reached_dropoff",
        "valid_for_passenger_until",
        "rateable",
        "tippable",
        "cancellable",
        "needs_cancellation_code",
        "cancellation_reason_translated",
        "prebooked",
        "origin",
        "destination",
        "pickup",
        "dropoff",
        "vehicle",
        "driver",
        "fare",
        "booking",
        "rating",
        "payment_method",
        "driver_can_be_called",
        "public_transport_uri",
        "created_at",
        "route",
        "ticket",
        "tip",
        "receipts",
        "support_uri"
    )

    /**
     * Shared by the id and product_id keys. The third argument is only a field label Moshi uses
     * when a lookup fails, so labelling it "id" does not limit where the adapter is used.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Delegate for the state key, whose result fromJson treats as required.
     */
    private val apiBookingStateAdapter: JsonAdapter<ApiBookingState> = moshi.adapter(
        ApiBookingState::class.java,
        emptySet(),
        "state"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "version"
    )

    /**
     * The parameterized List<ApiPassengerSelection> type makes Moshi supply a collection adapter
     * that decodes each element with the element type's adapter. The passengers key is required,
     * but an empty array still yields a non-null empty list and passes.
     */
    private val listOfApiPassengerSelectionAdapter: JsonAdapter<List<ApiRideResponse.ApiPassengerSelection>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ApiRideResponse.ApiPassengerSelection::class.java
            ),
            emptySet(),
            "passengers"
        )

    /**
     * Optional cancellation reason: fromJson stores whatever this returns, null included, without
     * any check.
     */
    private val nullableApiCancellationReasonAdapter: JsonAdapter<ApiCancellationReason?> =
        moshi.adapter(
            ApiCancellationReason::class.java,
            emptySet(),
            "cancellationReason"
        )

    /**
     * One boolean delegate serves eight keys, from vehicle_reached_pickup through
     * driver_can_be_called, and fromJson requires every one of them.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "vehicleReachedPickup"
)

    /**
     * Looks up the same Instant type as instantAdapter, and only the declared Kotlin nullability
     * differs. fromJson keeps a null result from this delegate, while a null for created_at is
     * rejected.
     */
    private val nullableInstantAdapter: JsonAdapter<Instant?> = moshi.adapter(
        Instant::class.java,
        emptySet(),
        "validForPassengerUntil"
)

    /**
     * Shared by cancellation_reason_translated and support_uri, both of which are optional.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "cancellationReasonTranslated"
    )

    /**
     * Used for origin and destination, which must both be present and non-null.
     */
    private val apiLocationAdapter: JsonAdapter<ApiLocation> = moshi.adapter(
        ApiLocation::class.java,
        emptySet(),
        "origin"
    )

    /**
     * Same ApiLocation lookup as apiLocationAdapter, but pickup and dropoff may be null or
     * missing.
     */
    private val nullableApiLocationAdapter: JsonAdapter<ApiLocation?> = moshi.adapter(
        ApiLocation::class.java,
        emptySet(),
        "pickup"
    )

    /**
     * This delegate and the ones below for driver, fare, booking, rating and payment method feed
     * optional fields. fromJson assigns their results directly, so a missing key leaves the field
     * null.
     */
    private val nullableApiVehicleAdapter: JsonAdapter<ApiVehicle?> = moshi.adapter(
        ApiVehicle::class.java,
        emptySet(),
        "vehicle"
    )

    private val nullableApiDriverAdapter: JsonAdapter<ApiDriver?> = moshi.adapter(
        ApiDriver::class.java,
        emptySet(),
        "driver"
    )

    private val nullableApiFareAdapter: JsonAdapter<ApiFare?> = moshi.adapter(
        ApiFare::class.java,
        emptySet(),
        "fare"
    )

    private val nullableApiBookingAdapter: JsonAdapter<ApiBooking?> = moshi.adapter(
        ApiBooking::class.java,
        emptySet(),
        "booking"
    )

    private val nullableApiRatingResponseAdapter: JsonAdapter<ApiRatingResponse?> = moshi.adapter(
        ApiRatingResponse::class.java,
        emptySet(),
        "rating"
    )

    private val nullableApiPaymentMethodAdapter: JsonAdapter<ApiPaymentMethod?> = moshi.adapter(
        ApiPaymentMethod::class.java,
        emptySet(),
        "paymentMethod"
    )

    /**
     * Moshi has no built-in adapter for Uri or Instant, so both must come from adapters registered
     * on the Moshi instance. Every lookup in this constructor runs eagerly, so a missing adapter
     * fails when this class is created, not when a ride is parsed.
     */
    private val nullableUriAdapter: JsonAdapter<Uri?> = moshi.adapter(
        Uri::class.java,
        emptySet(),
        "publicTransportUri"
)

    /**
     * Required counterpart of nullableInstantAdapter, used for created_at.
     */
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(
        Instant::class.java,
        emptySet(),
        "createdAt"
    )

    /**
     * Nested types of ApiRideResponse; both route and ticket are optional.
     */
    private val nullableRouteAdapter: JsonAdapter<ApiRideResponse.Route?> = moshi.adapter(
        ApiRideResponse.Route::class.java,
        emptySet(),
        "route"
    )

    private val nullableTicketAdapter: JsonAdapter<ApiRideResponse.Ticket?> = moshi.adapter(
        ApiRideResponse.Ticket::class.java,
        emptySet(),
        "ticket"
    )

    /**
     * The tip field is optional, and fromJson stores a null result as is.
     */
    private val nullableApiTipAdapter: JsonAdapter<ApiTip?> = moshi.adapter<ApiTip?>(
        ApiTip::class.java,
        emptySet(),
        "tip"
    )

    /**
     * Receipts must be present as a list, but an empty array satisfies that.
     */
    private val listOfReceiptAdapter: JsonAdapter<List<ApiRideResponse.Receipt>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ApiRideResponse.Receipt::class.java
        ),
        emptySet(),
        "receipts"
    )

    /**
     * Returns "GeneratedJsonAdapter(ApiRideResponse)", which is 21 + 15 + 1 = 37 characters, so
     * the builder is sized to fit it exactly and never has to grow.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ApiRideResponse").append(')')
    }

    /**
     * Reads one JSON object into an ApiRideResponse. For a required field, a null from the
     * delegate throws at once, and a key that never appeared throws after the object closes.
     * Optional fields simply keep null. With duplicate keys the last occurrence wins, so an
     * explicit null after a value clears an optional field.
     */
    public override fun fromJson(reader: JsonReader): ApiRideResponse {
        // Every local starts as null, so after the loop a null required field means its key never
        // appeared in the object.
        var id: String? = null
        var productId: String? = null
        var state: ApiBookingState? = null
        var version: Int? = null
        var passengers: List<ApiRideResponse.ApiPassengerSelection>? = null
        var cancellationReason: ApiCancellationReason? = null
        var vehicleReachedPickup: Boolean? = null
        var vehicleReachedDropoff: Boolean? = null
        var validForPassengerUntil: Instant? = null
        var rateable: Boolean? = null
        var tippable: Boolean? = null
        var cancellable: Boolean? = null
        var needsCancellationCode: Boolean? = null
        var cancellationReasonTranslated: String? = null
        var prebooked: Boolean? = null
        var origin: ApiLocation? = null
        var destination: ApiLocation? = null
        var pickup: ApiLocation? = null
        var dropoff: ApiLocation? = null
        var vehicle: ApiVehicle? = null
        var driver: ApiDriver? = null
        var fare: ApiFare? = null
        var booking: ApiBooking? = null
        var rating: ApiRatingResponse? = null
        var paymentMethod: ApiPaymentMethod? = null
        var driverCanBeCalled: Boolean? = null
        var publicTransportUri: Uri? = null
        var createdAt: Instant? = null
        var route: ApiRideResponse.Route? = null
        var ticket: ApiRideResponse.Ticket? = null
        var tip: ApiTip? = null
        var receipts: List<ApiRideResponse.Receipt>? = null
        var supportUri: String? = null
        // beginObject throws if the next token does not open an object, for example when the
        // payload is an array.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the key when it matches and returns its index. On -1 the name is
            // left unread, which is why the fallback branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                // A null from the delegate is reported through Util.unexpectedNull with the Kotlin
                // property name, the JSON key and the reader's path. This is a different error
                // from the missing-key one raised after the loop.
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> productId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productId", "product_id", reader)
                2 -> state = apiBookingStateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("state", "state", reader)
                3 -> version = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("version", "version", reader)
                4 -> passengers = listOfApiPassengerSelectionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("passengers", "passengers", reader)
                // No elvis operator here: optional fields accept null as a value.
                5 -> cancellationReason = nullableApiCancellationReasonAdapter.fromJson(reader)
                6 -> vehicleReachedPickup = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vehicleReachedPickup",
                                "vehicle_reached_pickup", reader)

                7 -> vehicleReachedDropoff = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vehicleReachedDropoff",
                                "vehicle_reached_dropoff", reader)

                // Optional, in contrast to created_at in branch 27, which has the same Instant
                // type but is required.
                8 -> validForPassengerUntil = nullableInstantAdapter.fromJson(reader)
                9 -> rateable = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rateable", "rateable", reader)
                10 -> tippable = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tippable", "tippable", reader)
                11 -> cancellable = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cancellable", "cancellable", reader)
                12 -> needsCancellationCode = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("needsCancellationCode",
                                "needs_cancellation_code", reader)

                13 -> cancellationReasonTranslated = nullableStringAdapter.fromJson(reader)
                14 -> prebooked = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prebooked", "prebooked", reader)
                15 -> origin = apiLocationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("origin", "origin", reader)
                16 -> destination = apiLocationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("destination", "destination", reader)
                17 -> pickup = nullableApiLocationAdapter.fromJson(reader)
                18 -> dropoff = nullableApiLocationAdapter.fromJson(reader)
                19 -> vehicle = nullableApiVehicleAdapter.fromJson(reader)
                20 -> driver = nullableApiDriverAdapter.fromJson(reader)
                21 -> fare = nullableApiFareAdapter.fromJson(reader)
                22 -> booking = nullableApiBookingAdapter.fromJson(reader)
                23 -> rating = nullableApiRatingResponseAdapter.fromJson(reader)
                24 -> paymentMethod = nullableApiPaymentMethodAdapter.fromJson(reader)
                25 -> driverCanBeCalled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("driverCanBeCalled",
                                "driver_can_be_called", reader)

                26 -> publicTransportUri = nullableUriAdapter.fromJson(reader)
                27 -> createdAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                        "created_at", reader)
                28 -> route = nullableRouteAdapter.fromJson(reader)
                29 -> ticket = nullableTicketAdapter.fromJson(reader)
                30 -> tip = nullableApiTipAdapter.fromJson(reader)
                31 -> receipts = listOfReceiptAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("receipts", "receipts", reader)
                // Reuses the optional string delegate from branch 13, so a null support_uri is
                // kept.
                32 -> supportUri = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops the whole value of an unrecognized key, including nested objects and
                    // arrays, so extra fields are ignored. If the reader was configured with
                    // failOnUnknown, skipValue throws instead.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required local still null at this point never appeared in the JSON. Kotlin evaluates
        // the arguments in the order written, so Util.missingProperty reports the first one
        // missing: an object lacking both version and receipts fails on version.
        return ApiRideResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            passengers = passengers ?: throw Util.missingProperty("passengers", "passengers", reader),
            cancellationReason = cancellationReason,
            vehicleReachedPickup = vehicleReachedPickup ?: throw
                    Util.missingProperty("vehicleReachedPickup", "vehicle_reached_pickup", reader),
            vehicleReachedDropoff = vehicleReachedDropoff ?: throw
                    Util.missingProperty("vehicleReachedDropoff", "vehicle_reached_dropoff", reader),
            validForPassengerUntil = validForPassengerUntil,
            rateable = rateable ?: throw Util.missingProperty("rateable", "rateable", reader),
            tippable = tippable ?: throw Util.missingProperty("tippable", "tippable", reader),
            cancellable = cancellable ?: throw Util.missingProperty("cancellable", "cancellable", reader),
            needsCancellationCode = needsCancellationCode ?: throw Util.missingProperty(
                "needsCancellationCode", "needs_cancellation_code", reader),
                cancellationReasonTranslated = cancellationReasonTranslated,
                prebooked = prebooked ?: throw Util.missingProperty("prebooked", "prebooked", reader),
                origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
                destination = destination ?: throw Util.missingProperty("destination", "destination", reader),
                pickup = pickup,
                dropoff = dropoff,
                vehicle = vehicle,
                driver = driver,
                fare = fare,
                booking = booking,
                rating = rating,
                paymentMethod = paymentMethod,
                driverCanBeCalled = driverCanBeCalled ?: throw Util.missingProperty("driverCanBeCalled",
                    "driver_can_be_called", reader),
                publicTransportUri = publicTransportUri,
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                route = route,
                ticket = ticket,
                tip = tip,
                receipts = receipts ?: throw Util.missingProperty("receipts", "receipts", reader),
                supportUri = supportUri
        )
    }

    /**
     * Writes every field of value_ as one JSON object. The top-level value must not be null;
     * callers that need to write null wrap this adapter with nullSafe(), as the message says.
     */
    public override fun toJson(writer: JsonWriter, value_: ApiRideResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys use the snake_case JSON names in the same order as options, so fromJson maps each
        // one in this output back to the same field.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("state")
        apiBookingStateAdapter.toJson(writer, value_.state)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("passengers")
        listOfApiPassengerSelectionAdapter.toJson(writer, value_.passengers)
        writer.name("cancellation_reason")
        // Optional fields are passed to their delegates even when null. With a null-safe delegate,
        // the writer then either emits null or drops the key, depending on its serializeNulls
        // setting.
        nullableApiCancellationReasonAdapter.toJson(writer, value_.cancellationReason)
        writer.name("vehicle_reached_pickup")
        booleanAdapter.toJson(writer, value_.vehicleReachedPickup)
        writer.name("vehicle_reached_dropoff")
        booleanAdapter.toJson(writer, value_.vehicleReachedDropoff)
        writer.name("valid_for_passenger_until")
        nullableInstantAdapter.toJson(writer, value_.validForPassengerUntil)
        writer.name("rateable")
        booleanAdapter.toJson(writer, value_.rateable)
        writer.name("tippable")
        booleanAdapter.toJson(writer, value_.tippable)
        writer.name("cancellable")
        booleanAdapter.toJson(writer, value_.cancellable)
        writer.name("needs_cancellation_code")
        booleanAdapter.toJson(writer, value_.needsCancellationCode)
        writer.name("cancellation_reason_translated")
        nullableStringAdapter.toJson(writer, value_.cancellationReasonTranslated)
        writer.name("prebooked")
        booleanAdapter.toJson(writer, value_.prebooked)
        writer.name("origin")
        apiLocationAdapter.toJson(writer, value_.origin)
        writer.name("destination")
        apiLocationAdapter.toJson(writer, value_.destination)
        writer.name("pickup")
        nullableApiLocationAdapter.toJson(writer, value_.pickup)
        writer.name("dropoff")
        nullableApiLocationAdapter.toJson(writer, value_.dropoff)
        writer.name("vehicle")
        nullableApiVehicleAdapter.toJson(writer, value_.vehicle)
        writer.name("driver")
        nullableApiDriverAdapter.toJson(writer, value_.driver)
        writer.name("fare")
        nullableApiFareAdapter.toJson(writer, value_.fare)
        writer.name("booking")
        nullableApiBookingAdapter.toJson(writer, value_.booking)
        writer.name("rating")
        nullableApiRatingResponseAdapter.toJson(writer, value_.rating)
        writer.name("payment_method")
        nullableApiPaymentMethodAdapter.toJson(writer, value_.paymentMethod)
        writer.name("driver_can_be_called")
        booleanAdapter.toJson(writer, value_.driverCanBeCalled)
        writer.name("public_transport_uri")
        nullableUriAdapter.toJson(writer, value_.publicTransportUri)
        writer.name("created_at")
        instantAdapter.toJson(writer, value_.createdAt)
        writer.name("route")
        nullableRouteAdapter.toJson(writer, value_.route)
        writer.name("ticket")
        nullableTicketAdapter.toJson(writer, value_.ticket)
        writer.name("tip")
        nullableApiTipAdapter.toJson(writer, value_.tip)
        writer.name("receipts")
        listOfReceiptAdapter.toJson(writer, value_.receipts)
        writer.name("support_uri")
        nullableStringAdapter.toJson(writer, value_.supportUri)
        writer.endObject()
    }
}
