package com.syriren.makani.map

import android.view.View
import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

/**
 * Custom getter that retrieves the shared [MapPresenter] stored under [key], or creates
 * a new one through the activity's retainer, and counts its usages.
 *
 * The [view] must be bound to an activity that implements the [HasRetainer] interface.
 */
private class MapViewSharedPresenter(
    private val view: View,
    private val key: String,
    private val provider: Provider<MapPresenter>,
) : () -> MapPresenter {

    /**
     * Each call adds one usage and one attach listener for the same shared presenter.
     */
    override fun invoke(): MapPresenter {
        val activity = view.findActivity()

        // Throws unless the hosting activity implements HasRetainer.
        val retainer = (activity as? HasRetainer)?.retainer
            ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")

        // Get the existing (usageCount, presenter) pair or create one.
        val (usageCount, presenter) = (presenters[key]
            ?: run {
                // The loader is only used when the retainer holds nothing under this key.
                // Presenters already in the map skip the retainer entirely.
                val loader = SharedPresenterLoader(provider)
                val rawPresenter =
                    retainer.loadOrElse(key, loader)
                PresenterRegistry.register(AtomicInteger(), rawPresenter, presenters, key) // Register the presenter
            }) as Pair<AtomicInteger, Presenter>
        // The counter is shared by every view using this key, so two views give a count of 2.
        usageCount.incrementAndGet()

        // A new listener is added on every call, each holding the same counter and presenter.
        view.addOnAttachStateChangeListener(
            PresenterAttachListener(
                usageCount,
                retainer,
                key,
                presenter,
                view,
            )
        )

        return presenter as MapPresenter
    }
}
