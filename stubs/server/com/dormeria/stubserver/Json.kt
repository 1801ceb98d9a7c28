// Part of the stand-in for the ride platform server (see StubServer.kt).
package com.dormeria.stubserver

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import okio.Buffer

/**
 * JSON as plain Kotlin values (maps, lists, strings, numbers, booleans, null), so the stand-in
 * server writes the wire format itself instead of borrowing the app's models.
 */
internal fun parseJson(text: String): Any? = JsonReader.of(Buffer().writeUtf8(text)).readJsonValue()

internal fun toJson(value: Any?): String {
    val buffer = Buffer()
    JsonWriter.of(buffer).use { writer ->
        writer.serializeNulls = true
        write(writer, value)
    }
    return buffer.readUtf8()
}

private fun write(writer: JsonWriter, value: Any?) {
    when (value) {
        null -> writer.nullValue()
        is Map<*, *> -> {
            writer.beginObject()
            value.forEach { (key, item) -> write(writer.name(key as String), item) }
            writer.endObject()
        }
        is List<*> -> {
            writer.beginArray()
            value.forEach { write(writer, it) }
            writer.endArray()
        }
        is String -> writer.value(value)
        is Boolean -> writer.value(value)
        // JSON numbers are read as doubles; whole ones go out without a fraction.
        is Double -> if (value % 1.0 == 0.0) writer.value(value.toLong()) else writer.value(value)
        is Number -> writer.value(value)
        else -> error("Not a JSON value: $value")
    }
}

@Suppress("UNCHECKED_CAST")
internal fun Any?.obj(): Map<String, Any?> = this as Map<String, Any?>

@Suppress("UNCHECKED_CAST")
internal fun Any?.list(): List<Any?> = this as List<Any?>

internal fun Map<String, Any?>.string(key: String): String? = this[key] as String?

internal fun Map<String, Any?>.double(key: String): Double? = (this[key] as Number?)?.toDouble()

internal fun Map<String, Any?>.int(key: String): Int? = (this[key] as Number?)?.toInt()
