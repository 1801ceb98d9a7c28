/*
 * Checks that RetrofitApiErrorsParser returns an empty list instead of throwing for every response
 * body it cannot use. The bodies are an empty one, a non-JSON media type, truncated JSON, a wrong
 * shape and HTML labelled as JSON. The parser is built on a Retrofit with the Moshi converter.
 * Each body comes from the body helper, which can be read only once, as a network body can.
 */
package com.dormeria.api.retrofit

import android.app.Application
import com.dormeria.api.service.createMoshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import okio.Source
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Robolectric: a body that fails to convert is logged through android.util.Log. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RetrofitApiErrorsParserTest {
    /**
     * Retrofit.Builder refuses to build without a base URL, and no request is sent in these tests.
     */
    private val parser = RetrofitApiErrorsParser(
        Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addConverterFactory(MoshiConverterFactory.create(createMoshi()))
            .build(),
    )
    private val json = "application/json; charset=utf-8".toMediaType()

    @Test
    fun `an empty body or another media type gives no errors`() {
        assertEquals(emptyList<Any>(), parser.parse("".body(json)))
        // The JSON is well formed but labelled text/html, so the media type alone must lead to the
        // empty result.
        assertEquals(emptyList<Any>(), parser.parse("""{"api_errors": [{"code": "x"}]}""".body("text/html".toMediaType())))
    }

    @Test
    fun `a malformed body gives no errors instead of throwing`() {
        // Three failures of different kinds: JSON cut off mid-value, api_errors as a string
        // instead of an array, and HTML under a JSON media type.
        assertEquals(emptyList<Any>(), parser.parse("""{"api_errors": [{"code": """.body(json)))
        assertEquals(emptyList<Any>(), parser.parse("""{"api_errors": "none"}""".body(json)))
        assertEquals(emptyList<Any>(), parser.parse("<html>Bad gateway</html>".body(json)))
    }

    /** Like a body off the network: once read, its source is closed and cannot be read again. */
    private fun String.body(type: MediaType): ResponseBody =
        (Buffer().writeUtf8(this) as Source).buffer().asResponseBody(type, toByteArray().size.toLong())
}
