/*
 * Stands in for the ride platform's passenger API server, and for the Statuspage.io page that
 * lists incidents, which cannot be had here. It is a small working replacement written from the
 * app's calls (com.dormeria.api.service.IokiService and the incidents Api): the provider, its
 * products with their service areas and booking rules, the vehicles, the user and their payment
 * methods come from data.json beside this file; ride inquiries, rides, bookings (409 for an old ride
 * version) and cancellations are worked out by RidePlatform and kept in memory.
 */
package com.dormeria.stubserver

import java.io.File
import java.time.Clock
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Serves both APIs on one port of this machine: start() gives the base URL, pointAppHere() sets
 * the system properties the app reads it from (dormeria.api.baseUrl, dormeria.statuspage.baseUrl).
 */
class StubServer(clock: Clock = Clock.systemUTC()) {
    private val platform = RidePlatform(parseJson(File(DATA).readText()).obj(), clock)
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val reply = platform.handle(request.method!!, request.path!!, request.body.readUtf8())
                return MockResponse().setResponseCode(reply.status).apply {
                    if (reply.body != null) {
                        setHeader("Content-Type", "application/json; charset=utf-8")
                        setBody(toJson(reply.body))
                    }
                }
            }
        }
    }

    /** Starts on a free port and returns the base URL, ending in "/". */
    fun start(): String {
        server.start()
        return server.url("/").toString()
    }

    fun pointAppHere() {
        val baseUrl = server.url("/").toString()
        System.setProperty(API_BASE_URL_PROPERTY, baseUrl)
        System.setProperty(STATUS_PAGE_BASE_URL_PROPERTY, baseUrl)
    }

    /** Stops serving and clears the system properties. */
    fun shutdown() {
        System.clearProperty(API_BASE_URL_PROPERTY)
        System.clearProperty(STATUS_PAGE_BASE_URL_PROPERTY)
        server.shutdown()
    }

    /** Settles the ride as ridden with a refused charge, so it counts among the failed payments. */
    fun failPayment(rideId: String) = platform.failPayment(rideId)

    private companion object {
        const val API_BASE_URL_PROPERTY = "dormeria.api.baseUrl"
        const val STATUS_PAGE_BASE_URL_PROPERTY = "dormeria.statuspage.baseUrl"

        /** Read from the project directory: Maven copies no resources from a source root. */
        const val DATA = "stubs/server/com/dormeria/stubserver/data.json"
    }
}
