package com.dormeria.utils.binding

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Shows [source] in the fragment's view: [consumer] runs on the main thread until the view is
 * destroyed. Call it while the view exists (from onViewCreated on).
 */
fun <T : Any> Fragment.bind(source: Observable<T>, consumer: (T) -> Unit) {
    val disposable = source.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer)
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            disposable.dispose()
        }
    })
}
