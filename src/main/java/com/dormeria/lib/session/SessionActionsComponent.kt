/*
 * Exposes the StartSessionAction to code that depends on this component.
 */
package com.dormeria.lib.session

interface SessionActionsComponent {
    fun startSessionAction(): StartSessionAction
}
