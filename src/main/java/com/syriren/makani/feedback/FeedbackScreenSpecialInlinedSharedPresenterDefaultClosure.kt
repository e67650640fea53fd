/*
 * Supplies a FeedbackPresenter that several views share under one key. The presenter is taken from
 * presenterCache, or on a miss from the activity retainer's loadOrElse with a closure around the
 * provider, then registered. Each call raises a shared counter, and the PresenterDetachListener it
 * attaches lowers that counter when the view detaches.
 */
package com.syriren.makani.feedback

import android.view.View
import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenterCache
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

// Looks up the presenter shared under the key, creating it if needed, and counts the views using it.
class FeedbackScreenSpecialInlinedSharedPresenterDefaultClosure(
    private val view: View,
    private val key: String,
    private val provider: Provider<FeedbackPresenter>
) : () -> FeedbackPresenter {

    override fun invoke(): FeedbackPresenter {
        val activity = view.findActivity()
        // The retainer is required both to load the presenter here and, in the detach listener, to
        // keep it across configuration changes.
        val retainer = (activity as? HasRetainer)?.retainer
            ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")

        // On a miss, the value returned by PresenterRegistry.register is destructured the same way
        // as a cache entry, so both paths yield a counter and a presenter.
        val (refCount, presenter) = presenterCache[key] ?: run {
            val presenter: Presenter = retainer.loadOrElse(
                key,
                FeedbackScreenSpecialInlinedSharedPresenterDefaultClosure1x1(provider)
            )
            PresenterRegistry.register(AtomicInteger(), presenter, presenterCache, key)
        }

        // Raised on every call, including the first, so two views sharing a presenter give a count
        // of 2 and the first detach leaves it alive.
        refCount.incrementAndGet()
        view.addOnAttachStateChangeListener(
            PresenterDetachListener(refCount, retainer, key, presenter, view)
        )
        // Throws ClassCastException if the entry under this key is not a FeedbackPresenter.
        return presenter as FeedbackPresenter
    }
}
