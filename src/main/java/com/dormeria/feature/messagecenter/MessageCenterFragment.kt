/*
 * Hosts the message center as a Compose screen inside a fragment. The view model is built lazily
 * through a factory that takes the marketing stream and delete actions from the marketing
 * component. The composable collects its view state and forwards every click to the view model.
 * Error texts arrive on a separate flow and are shown as long toasts.
 */
package com.dormeria.feature.messagecenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dormeria.feature.messagecenter.ui.MessageCenterScreen
import com.dormeria.marketing.MarketingComponent
import kotlinx.coroutines.launch

class MessageCenterFragment : Fragment() {

    /**
     * Lazy, so the ViewModelProvider lookup happens on first use, after the fragment is attached.
     * The provider returns the same instance across configuration changes, and the initializer
     * runs only when no instance exists yet.
     */
    private val viewModel by lazy {
        val factory = viewModelFactory {
            initializer {
                MessageCenterViewModel(
                    MarketingComponent.instance.streamMarketingMessagesAction(),
                    MarketingComponent.instance.deleteMarketingMessagesAction(),
                )
            }
        }
        ViewModelProvider(this, factory)[MessageCenterViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme(
                    colors = lightColors(
                        primary = colorResource(R.color.brand),
                        primaryVariant = colorResource(R.color.brand_dark),
                        secondary = colorResource(R.color.accent),
                    ),
                ) {
                    // collectAsState recomposes the screen on each new view state; a StateFlow
                    // always has a current value, so no initial value is needed.
                    val viewState by viewModel.viewState.collectAsState()
                    MessageCenterScreen(
                        viewState = viewState,
                        onClickBackButton = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                        onClickCloseSelectionButton = viewModel::onCloseSelectionClicked,
                        onClickSelectAllButton = viewModel::onSelectAllClicked,
                        onClickDeleteSelectedButton = viewModel::onDeleteSelectedClicked,
                        onClickMessage = viewModel::onMessageClicked,
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collected in the view lifecycle scope, so the collector stops when the view is destroyed
        // and each new view starts collecting anew.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errorText.collect { errorText ->
                Toast.makeText(requireContext(), errorText.resolve(requireContext()), Toast.LENGTH_LONG).show()
            }
        }
    }
}
