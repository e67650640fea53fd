/*
 * Hands out a ResetPasswordPresenter shared under one key with a reference count. invoke finds the
 * activity's retainer and reuses the key's map entry, or loads the presenter through the retainer
 * and registers it with a fresh counter. It then raises the count and attaches a listener holding
 * the counter, retainer, key, presenter and view.
 */
package com.syriren.makani.resetpassword

import android.view.View
import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.presentation.Presenter
import com.syriren.resetpassword.ResetPasswordPresenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

class ResetPasswordScreenSpecialInlinedSharedPresenterDefaultClosure(
    private val view: View,
    private val key: String,
    private val provider: Provider<ResetPasswordPresenter>
) : () -> ResetPasswordPresenter {

    override fun invoke(): ResetPasswordPresenter {
        // Throws when the view has no activity or the activity does not implement HasRetainer.
        val retainer = view.findActivity()?.let { activity ->
            (activity as? HasRetainer)?.getRetainer()
        } ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")
        @Suppress("UNCHECKED_CAST")
        val sharedPresenters = presenters as LinkedHashMap<String, Any?>
        // Shared presenters are kept per key as (reference count, presenter) pairs
        var entry = sharedPresenters[key]
        if (entry == null) {
            // On a miss the retainer is asked for a presenter under the key, with the object built
            // from provider as the fallback.
            val createdPresenter = retainer.loadOrElse(
                key,
                ResetPasswordScreenSpecialInlinedSharedPresenterDefaultClosure1x1(provider)
            ) as Presenter
            entry = PresenterRegistry.register(AtomicInteger(), createdPresenter, sharedPresenters, key)
        }
        val pair = entry as Pair<*, *>
        val presenterReferencesCount = pair.first as AtomicInteger
        val presenter = pair.second as Presenter
        // Each call adds one reference, so two views sharing the key raise the count to 2.
        presenterReferencesCount.incrementAndGet()
        view.addOnAttachStateChangeListener(
            ResetPasswordScreenSpecialInlinedSharedPresenterDefaultClosure1x2(presenterReferencesCount, retainer, key, presenter, view)
        )
        return presenter as ResetPasswordPresenter
    }
}
