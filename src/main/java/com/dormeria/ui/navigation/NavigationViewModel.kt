/*
 * Merges start-up workflow results and message-centre requests into one destination stream for the
 * activity. detectWorkflow runs the detection in viewModelScope; when the result is ride creation,
 * a pending link is parsed against that product and replaces the result if it parses. The Factory
 * and its Dagger Provider build the view model from the default detection action, the master link
 * parser and the marketing stream.
 */
package com.dormeria.ui.navigation

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.logger.logError
import com.dormeria.lib.navigator.deeplink.DeepLinkParser
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.ui.navigation.actions.DefaultDetectWorkflowAction
import com.dormeria.ui.navigation.actions.DetectWorkflowAction
import com.dormeria.ui.navigation.deeplink.MasterDeepLinkParser
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Tells the activity which screen to show: the one the start-up workflow picks, the one a link
 * asks for, or the message centre when the marketing service asks for it.
 */
class NavigationViewModel(
    private val detectWorkflowAction: DetectWorkflowAction,
    private val deepLinkParser: DeepLinkParser,
    messageCenterStream: Observable<Unit>,
) : ViewModel() {

    /**
     * Holds the destinations that detectWorkflow finds; its events feed destinations.
     */
    private val workflowDestinations = EventQueue.create<Destination>()

    /**
     * A link waits here until the workflow has nothing else to show first.
     */
    private var link: Uri? = null

    val destinations: Observable<Destination> = Observable.merge(
        workflowDestinations.events,
        messageCenterStream.map { Destination.MessageCenter },
    )

    fun detectWorkflow(link: Uri? = null) {
        // A null argument keeps an earlier link, so a link given before the workflow reaches ride
        // creation survives later calls.
        if (link != null) this.link = link
        viewModelScope.launch {
            try {
                val destination = detectWorkflowAction()
                // The link is parsed only for ride creation, using that destination's product id;
                // a null parse result keeps the workflow's own destination.
                val linkDestination = (destination as? Destination.RideCreation)?.let { rideCreation ->
                    this@NavigationViewModel.link?.let { deepLinkParser.parse(it, rideCreation.startData.productId) }
                }
                // The link is cleared once ride creation is reached, whether or not it parsed, so
                // it is used at most once.
                if (destination is Destination.RideCreation) this@NavigationViewModel.link = null
                workflowDestinations.accept(linkDestination ?: destination)
            } catch (cancellationException: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops when the scope is cleared.
                // Any other error is only logged, and no destination is sent.
                throw cancellationException
            } catch (exception: Exception) {
                logError(exception = exception)
            }
        }
    }

    class Factory(
        private val detectWorkflowAction: DetectWorkflowAction,
        private val deepLinkParser: DeepLinkParser,
        private val messageCenterStream: Observable<Unit>,
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            modelClass.cast(NavigationViewModel(detectWorkflowAction, deepLinkParser, messageCenterStream))!!

        @Module
        class Provider {
            @Provides
            fun provideFactory(
                detectWorkflowAction: DefaultDetectWorkflowAction,
                deepLinkParser: MasterDeepLinkParser,
                messageCenterStream: Observable<Unit>,
            ): Factory = Factory(detectWorkflowAction, deepLinkParser, messageCenterStream)
        }
    }
}
