/*
 * Exposes client, provider, bootstrap and product data through one component, whose companion
 * keeps a single shared instance that must be assigned before requireInstance is called.
 */
package com.dormeria.lib.bootstrap

import com.dormeria.SessionComponentHolder
import com.dormeria.api.models.ApiBootstrap
import com.dormeria.api.models.ApiClientInfo
import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiProvider

interface BootstrapComponent {
    fun clientInfo(): ApiClientInfo
    fun provider(): ApiProvider
    fun bootstrap(): ApiBootstrap
    fun products(): List<ApiProduct>

    companion object : SessionComponentHolder<BootstrapComponent> {
        // Starts as null and, as a public var, can be replaced or cleared again at any time.
        override var instance: BootstrapComponent? = null

        // Throws IllegalArgumentException when no session component has been set
        fun requireInstance(): BootstrapComponent = requireNotNull(instance)
    }
}
