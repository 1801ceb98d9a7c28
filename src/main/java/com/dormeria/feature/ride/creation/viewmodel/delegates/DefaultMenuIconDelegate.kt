/*
 * Drives the menu button without touching the knot state. The notification dot follows the
 * marketing inbox stream, converted from a coroutine Flow into an Rx Observable. A click opens the
 * navigation drawer through DrawerRepository.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.lib.navigation.drawer.DrawerRepository
import com.dormeria.marketing.action.StreamMarketingMessagesAction
import dagger.Binds
import dagger.Module
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable

internal interface MenuIconDelegate {
    /** True while the message centre holds an unread message. */
    val menuButtonNotificationDotVisible: Observable<Boolean>

    fun onMenuButtonClicked()
}

@RideCreationScope
internal class DefaultMenuIconDelegate @Inject constructor(
    private val drawerRepository: DrawerRepository,
    streamMarketingMessagesAction: StreamMarketingMessagesAction,
) : MenuIconDelegate {

    /**
     * The dot shows only when the inbox is enabled and opted in and holds at least one unread
     * message. An empty inbox or any other inbox state hides it.
     */
    override val menuButtonNotificationDotVisible: Observable<Boolean> = streamMarketingMessagesAction()
        .map { inbox ->
            inbox is StreamMarketingMessagesAction.Inbox.Enabled.OptedIn && inbox.messages.any { !it.isRead }
        }
        .asObservable()
        .distinctUntilChanged()

    override fun onMenuButtonClicked() = drawerRepository.openDrawer()
}

@Module
internal abstract class MenuIconDelegateModule {
    @Binds
    abstract fun bindMenuIconDelegate(implementation: DefaultMenuIconDelegate): MenuIconDelegate
}
