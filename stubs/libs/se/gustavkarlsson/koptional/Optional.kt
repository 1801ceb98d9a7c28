// Stand-in for the koptional library (se.gustavkarlsson.koptional), which no registry here serves:
// only the members this app calls, written from its callers.
package se.gustavkarlsson.koptional

/** A value that is either [Present] or [Absent]; RxJava streams use it where they cannot emit null. */
sealed class Optional<out T : Any> {
    abstract val value: T?
}

data class Present<out T : Any>(override val value: T) : Optional<T>()

data object Absent : Optional<Nothing>() {
    override val value: Nothing? = null
}

fun <T : Any> optionalOf(value: T?): Optional<T> = if (value == null) Absent else Present(value)

fun <T : Any> T?.toOptional(): Optional<T> = optionalOf(this)
