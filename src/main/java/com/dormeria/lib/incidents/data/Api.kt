package com.dormeria.lib.incidents.data

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET

/** The status page's public API (statuspage.io, v2). */
interface Api {
    @GET("api/v2/incidents.json")
    fun incidentPage(): Single<Response<StatusPage>>
}
