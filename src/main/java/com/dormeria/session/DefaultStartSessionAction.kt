/*
 * Starts a session by loading the bootstrap and, on success, giving every holder one
 * SessionComponent that answers straight from that bootstrap.
 */
package com.dormeria.session

import com.dormeria.SessionComponentHolder
import com.dormeria.api.models.ApiBootstrap
import com.dormeria.dagger.component.SessionComponent
import com.dormeria.lib.session.StartSessionAction
import com.dormeria.plugins.bootstrap.BootstrapRepository
import io.reactivex.Completable

/** Loads the bootstrap and hands a session component built on it to every holder. */
class DefaultStartSessionAction(
    private val bootstrapRepository: BootstrapRepository,
    private val sessionComponentHolders: List<SessionComponentHolder<in SessionComponent>>,
) : StartSessionAction {

    /**
     * Completes once the holders are set. A failed bootstrap load fails the Completable and leaves
     * the holders unchanged.
     */
    override fun invoke(): Completable = bootstrapRepository.getBootstrap()
        .doOnSuccess { bootstrap ->
            val sessionComponent = BootstrapSessionComponent(bootstrap)
            sessionComponentHolders.forEach { it.instance = sessionComponent }
        }
        .ignoreElement()
}

/**
 * Answers each SessionComponent call from the bootstrap it was built on, without loading anything
 * more.
 */
private class BootstrapSessionComponent(private val bootstrap: ApiBootstrap) : SessionComponent {
    override fun clientInfo() = bootstrap.clientInfo
    override fun provider() = bootstrap.provider
    override fun bootstrap() = bootstrap
    override fun products() = bootstrap.products
}
