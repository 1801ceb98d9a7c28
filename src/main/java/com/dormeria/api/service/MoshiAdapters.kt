package com.dormeria.api.service

import android.net.Uri
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.models.ApiRideResponseJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * The Moshi the API is read with: [ApiRideResponseJsonAdapter] for rides, adapters for the types
 * Moshi has none for, and moshi-kotlin's reflective adapter for the other models (Moshi's code
 * generator is not run, see the pom).
 */
fun createMoshi(): Moshi = Moshi.Builder()
    .add(ZoneId::class.java, ZoneIdAdapter().nullSafe())
    .add(Instant::class.java, InstantAdapter().nullSafe())
    .add(Uri::class.java, UriAdapter().nullSafe())
    .add(JsonAdapter.Factory { type, annotations, moshi ->
        if (type == ApiRideResponse::class.java && annotations.isEmpty()) ApiRideResponseJsonAdapter(moshi).nullSafe() else null
    })
    .addLast(KotlinJsonAdapterFactory())
    .build()

/** A time zone by its region id, e.g. "Europe/Berlin". */
private class ZoneIdAdapter : JsonAdapter<ZoneId>() {
    override fun fromJson(reader: JsonReader): ZoneId = ZoneId.of(reader.nextString())

    override fun toJson(writer: JsonWriter, value: ZoneId?) {
        writer.value(value!!.id)
    }
}

/** An ISO-8601 date-time with an offset, e.g. "2024-05-01T08:30:00Z" or "...+02:00". */
private class InstantAdapter : JsonAdapter<Instant>() {
    override fun fromJson(reader: JsonReader): Instant = OffsetDateTime.parse(reader.nextString()).toInstant()

    override fun toJson(writer: JsonWriter, value: Instant?) {
        writer.value(value!!.toString())
    }
}

private class UriAdapter : JsonAdapter<Uri>() {
    override fun fromJson(reader: JsonReader): Uri = Uri.parse(reader.nextString())

    override fun toJson(writer: JsonWriter, value: Uri?) {
        writer.value(value!!.toString())
    }
}
