/*
 * Loads the ride's product once when the knot starts and makes it the selected product. It then
 * fetches a fallback map viewport for that product and turns the Starting state into the first
 * ready step. The load is an event source inside the prime registration, and its result reaches
 * state only through the ProductLoaded change. Failures are logged and swallowed, which leaves the
 * state Starting.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.api.models.ApiProduct
import com.dormeria.feature.ride.creation.ProductId
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.GetRecommendedMapViewportAction
import com.dormeria.feature.ride.creation.actions.UpdateSelectedProductAction
import com.dormeria.feature.ride.creation.domain.MapViewport
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.utils.toReady
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.lib.logger.logError
import com.dormeria.lib.product.picker.action.GetSelectedProductAction
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Loads the product the ride is for, makes it the selected product, and turns the starting state
 * into the first ready step.
 */
@RideCreationScope
internal class DefaultProductDelegate @Inject constructor(
    @ProductId private val productId: String,
    private val getSelectedProductAction: GetSelectedProductAction,
    private val getRecommendedMapViewportAction: GetRecommendedMapViewportAction,
    private val updateSelectedProductAction: UpdateSelectedProductAction,
) : PrimeRegistrar<State> {

    /**
     * The single change carries both the product and the viewport, so the reducer can build the
     * ready state in one step.
     */
    private sealed class Change {
        data class ProductLoaded(val product: ApiProduct, val fallbackViewport: MapViewport.CenterOnPoint) : Change()
    }

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            events {
                // The product update must finish before the viewport is requested, because the
                // viewport action takes the product it returns.
                source {
                    // Without a product in the start data, the one picked earlier is taken.
                    updateSelectedProductAction(productId.ifEmpty { getSelectedProductAction().orEmpty() })
                        .flatMap { product ->
                            getRecommendedMapViewportAction(product).map<Change> { Change.ProductLoaded(product, it) }
                        }
                        .toObservable()
                        // Without its product the screen keeps starting; back still leaves it.
                        .doOnError { this@DefaultProductDelegate.logError(it) }
                        .onErrorResumeNext(Observable.empty())
                }
            }

            changes {
                // Only the first load counts. A Starting state becomes ready with the fallback
                // viewport and then has its viewport recalculated, while an already Ready state is
                // kept unchanged.
                reduce<Change.ProductLoaded> { change ->
                    when (this) {
                        is State.Starting -> toReady(change.product, change.fallbackViewport).recalculateViewport().only
                        is State.Ready -> only
                    }
                }
            }
        }
    }
}

@Module
internal abstract class ProductDelegateModule {
    /**
     * IntoSet adds this registrar to the set of PrimeRegistrar<State> bindings instead of binding
     * it on its own.
     */
    @Binds
    @IntoSet
    abstract fun bindPrimeRegistrar(implementation: DefaultProductDelegate): PrimeRegistrar<State>
}
