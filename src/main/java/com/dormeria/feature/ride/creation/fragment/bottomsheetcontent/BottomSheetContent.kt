package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent

import android.view.View
import android.view.ViewGroup
import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * What the bottom sheet shows for one step.
 */
interface BottomSheetContent {
    fun createView(container: ViewGroup): View

    /** Binds [view] to its delegate; disposing the result ends the binding. */
    fun bind(view: View, fragment: RideCreationFragment): Disposable
}

/** Runs [consumer] on the main thread for each item until this is disposed. */
internal fun <T : Any> CompositeDisposable.bind(source: Observable<T>, consumer: (T) -> Unit) {
    add(source.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer))
}
