/*
 * Lets a component hand out the current environment.
 */
package com.dormeria.lib.environment

interface EnvironmentComponent {
    fun currentEnvironment(): Environment
}
