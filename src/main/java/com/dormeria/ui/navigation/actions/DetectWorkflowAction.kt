package com.dormeria.ui.navigation.actions

import com.dormeria.lib.navigator.destination.Destination

interface DetectWorkflowAction {

    /**
     * The screen the app has to open now.
     */
    suspend operator fun invoke(): Destination
}
