/*
 * Returns a DirectionsPresenter shared by the views that use the same key, with a count of its
 * uses. The first call for a key takes a presenter from the Activity's retainer, or else from the
 * provider, and stores it in sharedPresenters with a fresh counter. Each call then increments that
 * counter and registers a SharedPresenterAttachListener that decrements it on detach.
 */
package com.syriren.makani.route

import android.view.View

import com.syriren.makani.curatedreviews.SharedPresenterEntries
import com.syriren.makani.directions.presenter.DirectionsPresenter
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.sharedPresenters

import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Provider

class NavigationPointsSpecialInlinedSharedPresenterClosure(private val view: View, private val key: String, private val provider: Provider<Presenter>) : () -> DirectionsPresenter {
    override fun invoke(): DirectionsPresenter {
        val findActivity = findActivity(view)
        val hasRetainer = if (findActivity is HasRetainer) findActivity else null
        val retainer = hasRetainer?.retainer
            ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")
        val presenters = sharedPresenters
        var entry = presenters[key]
        if (entry == null) {
            val created = retainer.loadOrElse(key, SharedPresenterProvider(provider)) as Presenter
            entry = SharedPresenterEntries.put(AtomicInteger(), created, presenters, key)
        }
        // Example: two views with one key raise the counter to 2, and only the second detach
        // brings it back to 0 and releases the presenter.
        val pair = entry as Pair<*, *>
        val counter = pair.first as AtomicInteger
        val presenter = pair.second as Presenter
        counter.incrementAndGet()
        view.addOnAttachStateChangeListener(SharedPresenterAttachListener(counter, retainer, key, presenter, view))
        return presenter as DirectionsPresenter
    }
}
