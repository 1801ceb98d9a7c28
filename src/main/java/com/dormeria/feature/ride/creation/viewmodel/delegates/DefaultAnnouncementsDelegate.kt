/*
 * Shows a product's announcement as a dismissible info notification, at most once for each product
 * id. It watches the knot's Ready states; the first Ready state whose product has an announcement
 * triggers the send. The set of announced ids lives in this scoped instance, so repeated Ready
 * states for the same product stay silent. The module adds the class to the prime registrars that
 * RideCreationViewModelHolder registers on the knot.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.plugins.notification.Notification
import com.dormeria.plugins.notification.NotificationSender
import com.dormeria.plugins.notification.NotificationType
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import javax.inject.Inject

/**
 * Shows the product's announcement, once per product, as soon as the product is loaded.
 */
@RideCreationScope
internal class DefaultAnnouncementsDelegate @Inject constructor(
    private val notificationSender: NotificationSender,
) : PrimeRegistrar<State> {

    /**
     * Only grows. add returns false for an id that is already present, and that is what suppresses
     * repeats.
     */
    private val announcedProductIds = mutableSetOf<String>()

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Unit, Action> {
            state {
                watch<State.Ready> { state ->
                    val announcement = state.product.announcement
                    // The null check runs first, so a product with no announcement is not
                    // recorded. A later Ready state carrying an announcement for the same id would
                    // still show it.
                    if (announcement != null && announcedProductIds.add(state.product.id)) {
                        // The id comes from the product id: product "p1" gives "announcement-p1".
                        // A missing title or text is passed on as empty.
                        notificationSender.send(
                            Notification(
                                id = "announcement-${state.product.id}",
                                type = NotificationType.Info,
                                title = announcement.title.orEmpty(),
                                text = announcement.text.orEmpty(),
                                isDismissible = true,
                            )
                        )
                    }
                }
            }
        }
    }
}

@Module
internal abstract class AnnouncementsDelegateModule {
    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultAnnouncementsDelegate): PrimeRegistrar<State>
}
