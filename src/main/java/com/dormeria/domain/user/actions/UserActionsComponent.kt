/*
 * An empty interface; it declares no members to expose.
 */
package com.dormeria.domain.user.actions

interface UserActionsComponent
