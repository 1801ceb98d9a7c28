package com.dormeria.utils.rx

import android.content.SharedPreferences
import io.reactivex.Observable
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

/**
 * Follows one shared preference: [values] emits its value on subscription and again on every
 * change, Absent while it is not set.
 */
class SharedPreferenceListener<T : Any>(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
    private val read: SharedPreferences.(key: String) -> T?,
) {
    val values: Observable<Optional<T>> = Observable.create { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, changedKey ->
            if (changedKey == key) emitter.onNext(preferences.read(key).toOptional())
        }
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
        emitter.onNext(sharedPreferences.read(key).toOptional())
    }
}
