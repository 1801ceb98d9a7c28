package com.dormeria.lib.knot

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import de.halfbit.knot.CompositeKnot
import de.halfbit.knot.CompositeKnotBuilder
import de.halfbit.knot.EventsBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asObservable

/** A part of a screen that registers its own changes, reducers and actions on the shared knot. */
interface PrimeRegistrar<S : Any> {
    fun registerPrime(knot: CompositeKnot<S>)
}

/** An event source written as a Flow. */
fun <C : Any> EventsBuilder<C>.flowSource(source: () -> Flow<C>) {
    source { source().asObservable() }
}

/** Logs every change and action of the knot under [tag]. */
fun <S : Any> CompositeKnotBuilder<S>.enableLogging(tag: String) {
    changes { watchAll { if (Logger.isLoggable(Severity.DEBUG)) Logger.logDebug(tag, "Change: $it") } }
    actions { watchAll { if (Logger.isLoggable(Severity.DEBUG)) Logger.logDebug(tag, "Action: $it") } }
}
