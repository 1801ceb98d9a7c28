package com.dormeria.plugins.bootstrap

import com.dormeria.api.models.ApiBootstrap
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.mapResultOrError
import com.dormeria.lifecycle.LogoutListener
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** The client's configuration for the signed-in user (provider, products, client info). */
interface BootstrapRepository {
    fun getBootstrap(): Single<ApiBootstrap>
}

/** Loads the bootstrap once per session; a failed load is tried again at the next call. */
@Singleton
class DefaultBootstrapRepository @Inject constructor(
    private val iokiService: IokiService,
) : BootstrapRepository, LogoutListener {

    private var bootstrap: Single<ApiBootstrap>? = null

    @Synchronized
    override fun getBootstrap(): Single<ApiBootstrap> = bootstrap ?: iokiService.getBootstrap()
        .mapResultOrError()
        .doOnError { onLogout() }
        .cache()
        .also { bootstrap = it }

    @Synchronized
    override fun onLogout() {
        bootstrap = null
    }
}
