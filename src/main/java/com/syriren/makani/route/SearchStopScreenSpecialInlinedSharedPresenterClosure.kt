/*
 * Resolves a DirectionsPresenter shared between views under one key. invoke first looks in the
 * shared presenters map. On a miss, it retains a presenter under the key through the activity's
 * retainer, wrapping the provider, and registers it with a new zero counter. Every call then bumps
 * that counter and adds an attach-state listener to the view that holds the counter, retainer, key
 * and presenter.
 */
package com.syriren.makani.route

import android.view.View
import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.makani.directions.presenter.DirectionsPresenter
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

class SearchStopScreenSpecialInlinedSharedPresenterClosure(val view: View, val presenterKey: String, val provider: Provider<*>) : () -> Any {
    override fun invoke(): Any {
        val activity = view.findActivity()
        val hasRetainer = (activity as? HasRetainer)?.retainer
        // Without a retainer there is nowhere to keep the presenter, so this fails with
        // UnsupportedOperationException.
        if (hasRetainer == null) {
            throw UnsupportedOperationException("Activity does not implement HasRetainer interface")
        }
        val sharedPresenters = presenters as MutableMap<String, Pair<AtomicInteger, Presenter<*>>>
        // Reuse the presenter already shared under this key, otherwise retain a new one and register it
        val entry = sharedPresenters[presenterKey]
            ?: PresenterRegistry.register(
                AtomicInteger(),
                hasRetainer
                    .loadOrElse(
                        presenterKey,
                        SearchStopScreenSpecialInlinedSharedPresenterClosure1x1(provider as Provider<DirectionsPresenter>)
                    ) as Presenter<*>,
                sharedPresenters,
                presenterKey
            )
        val (attachmentCount, presenter) = entry as Pair<AtomicInteger, Presenter<*>>
        // Counts this view as one more user of the presenter; for example, two views resolving the
        // same key leave the counter at 2.
        attachmentCount.incrementAndGet()
        view.addOnAttachStateChangeListener(
            SearchStopScreenSpecialInlinedSharedPresenterClosure1x2(
                attachmentCount,
                hasRetainer,
                presenterKey,
                presenter,
                view
            )
        )
        // The entry is only typed as Presenter<*>, so a different presenter type stored under this
        // key would fail here with ClassCastException.
        return presenter as DirectionsPresenter
    }
}
