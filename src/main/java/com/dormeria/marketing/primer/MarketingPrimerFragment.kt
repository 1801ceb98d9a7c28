/*
 * Fills the shared workflow-step layout with the marketing primer's title, text and button, and a
 * click on the button takes the host activity to the start destination.
 */
package com.dormeria.marketing.primer

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dormeria.R
import com.dormeria.lib.navigator.Navigator
import com.dormeria.lib.navigator.destination.Destination

/**
 * Tells the user where the provider's messages are; shown once.
 */
class MarketingPrimerFragment : Fragment(R.layout.fragment_workflow_step) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.workflow_step_title).setText(R.string.marketing_primer_title)
        view.findViewById<TextView>(R.id.workflow_step_text).setText(R.string.marketing_primer_text)
        view.findViewById<Button>(R.id.workflow_step_action).apply {
            setText(R.string.marketing_primer_action)
            // The button is made visible here rather than left to the layout.
            visibility = View.VISIBLE
            // The host activity must implement Navigator, or this cast throws ClassCastException
            // when the button is clicked.
            setOnClickListener { (requireActivity() as Navigator).navigate(Destination.Start) }
        }
    }
}
