/*
 * Fills the shared workflow-step layout with the onboarding title, text and a visible action
 * button. The button records the onboarding as shown and returns to the start destination.
 */
package com.dormeria.ui.screens.onboarding

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dormeria.R
import com.dormeria.lib.navigator.Navigator
import com.dormeria.lib.navigator.destination.Destination

/**
 * Welcomes the user; once they go on, the start-up workflow does not show it again.
 */
class OnboardingFragment : Fragment(R.layout.fragment_workflow_step) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.workflow_step_title).setText(R.string.onboarding_title)
        view.findViewById<TextView>(R.id.workflow_step_text).setText(R.string.onboarding_text)
        view.findViewById<Button>(R.id.workflow_step_action).apply {
            setText(R.string.onboarding_action)
            visibility = View.VISIBLE
            setOnClickListener {
                // The flag is written before navigating, so the start destination already sees it.
                // This click throws if the component instance is unassigned or the activity
                // doesn't implement Navigator.
                OnboardingComponent.instance.onboardingPersistedValue().set(true)
                (requireActivity() as Navigator).navigate(Destination.Start)
            }
        }
    }
}
