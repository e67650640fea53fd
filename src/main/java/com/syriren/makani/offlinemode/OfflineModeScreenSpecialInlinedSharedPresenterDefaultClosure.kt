/*
 * Gives the offline mode screen a presenter shared by key among attached views. It reuses an entry
 * in the presenters map or loads one from the activity's retainer and registers it. Each call
 * counts one more user and attaches a SharedPresenterAttachListener, which releases the presenter
 * when the count falls back to zero.
 */
package com.syriren.makani.offlinemode

import android.view.View
import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

class OfflineModeScreenSpecialInlinedSharedPresenterDefaultClosure(
    private val view: View,
    private val key: String,
    private val provider: Provider<Presenter>
) : () -> OfflineModePresenter {

    override fun invoke(): OfflineModePresenter {
        // Fails with UnsupportedOperationException unless the view's activity implements
        // HasRetainer.
        val activity = view.findActivity()
        val hasRetainer = activity as? HasRetainer
        val retainer = hasRetainer?.retainer
            ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")
        return (presenters[key] ?: run {
            // On a cache miss, asks the retainer by key, with OfflinePresenterProvider as the
            // fallback factory.
            val presenter = retainer.loadOrElse(key, OfflinePresenterProvider(provider))
            // Registers with a new counter starting at zero; the result pairs that counter with
            // the presenter.
            PresenterRegistry.register(AtomicInteger(), presenter, presenters, key)
        }).apply {
            // Two views calling this give a count of 2, so the first detach leaves the presenter
            // running.
            first.incrementAndGet()
            view.addOnAttachStateChangeListener(
                SharedPresenterAttachListener(first, retainer, key, second, view)
            )
        }.second as OfflineModePresenter
    }
}
