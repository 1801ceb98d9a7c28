/*
 * Fills the generic workflow step layout with the missing e-mail texts and makes its input and
 * button visible. A click saves the trimmed input to the user profile and then navigates to the
 * start destination.
 */
package com.dormeria.feature.user.missing.email

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dormeria.BaseComponent
import com.dormeria.R
import com.dormeria.lib.logger.logError
import com.dormeria.lib.navigator.Navigator
import com.dormeria.lib.navigator.destination.Destination
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

/**
 * Asks for the e-mail address the provider requires and saves it to the user's profile.
 */
class MissingEmailFragment : Fragment(R.layout.fragment_workflow_step) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.workflow_step_title).setText(R.string.missing_email_title)
        view.findViewById<TextView>(R.id.workflow_step_text).setText(R.string.missing_email_text)
        val input = view.findViewById<EditText>(R.id.workflow_step_input).apply {
            setHint(R.string.missing_email_hint)
            visibility = View.VISIBLE
        }
        view.findViewById<Button>(R.id.workflow_step_action).apply {
            setText(R.string.missing_email_action)
            visibility = View.VISIBLE
            setOnClickListener {
                // Runs in the view's lifecycle scope, so the save is cancelled when the view is
                // destroyed. Navigation follows only after the update completes.
                viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        BaseComponent.instance.userProfileRepository().updateEmail(input.text.toString().trim()).await()
                        (requireActivity() as Navigator).navigate(Destination.Start)
                    } catch (exception: Exception) {
                        // Any failure, including the activity not being a Navigator, is only
                        // logged. The user stays on this screen and can tap again.
                        logError(exception = exception)
                    }
                }
            }
        }
    }
}
