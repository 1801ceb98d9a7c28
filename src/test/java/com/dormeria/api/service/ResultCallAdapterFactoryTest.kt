/*
 * Builds IokiService through IokiServiceModule against a local StubServer. It checks that an HTTP
 * error comes back as a Result.Error.Api value carrying the status code, the error codes and the
 * message from the body.
 */
package com.dormeria.api.service

import com.dormeria.stubserver.StubServer
import com.dormeria.textref.TextRef
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** IokiService's calls against the stub server, as Results. */
class ResultCallAdapterFactoryTest {
    private val server = StubServer()
    /**
     * Schedulers.trampoline() runs the work on the calling thread, so blockingGet returns the
     * finished Result without waiting on another thread.
     */
    private val service = IokiServiceModule.provideIokiService(
        IokiServiceModule.provideRetrofit(
            server.start().toHttpUrl(),
            OkHttpClient(),
            IokiServiceModule.provideMoshi(),
            Schedulers.trampoline(),
        ),
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a 4xx is an API error with the errors of its body`() {
        // The cast throws ClassCastException if the call gives anything other than an API error.
        val error = service.getRide("unknown").blockingGet() as Result.Error.Api

        assertEquals(404, error.httpStatusCode)
        assertEquals(listOf("not_found"), error.errors.map { it.code })
        // The user message is the text from the body's error entry, wrapped as a plain string
        // TextRef.
        assertEquals(TextRef.string("Not found."), error.getUserErrorMessage())
    }
}
