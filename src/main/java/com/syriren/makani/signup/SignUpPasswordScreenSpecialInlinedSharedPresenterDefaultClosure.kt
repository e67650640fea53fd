package com.syriren.makani.signup

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.signup.SignUpPresenter
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenterCache
import com.syriren.makani.curatedreviews.PresenterRegistry
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

/**
 * Looks up the [SignUpPresenter] shared under [key] in [presenterCache], creating it through the
 * activity's retainer when missing, and counts the views that use it.
 *
 * Configuration changes are taken into account to retain the [SignUpPresenter].
 */
class SignUpPasswordScreenSpecialInlinedSharedPresenterDefaultClosure(private val view: View, private val key: String, private val provider: Provider<Presenter>) : () -> SignUpPresenter {
    override fun invoke(): SignUpPresenter {
        val activity = view.findActivity()
        val retainer = (activity as? HasRetainer)?.retainer ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")
        // On a cache miss, the count starts at zero. A retained presenter is reused before the
        // provider builds a new one.
        val entry: Pair<AtomicInteger, Presenter> = presenterCache[key]
            ?: PresenterRegistry.register(AtomicInteger(), retainer.loadOrElse(key, PresenterProvider(provider)) as Presenter, presenterCache, key)

        val (count, presenter) = entry
        // Each call adds one user, released by one detach through the listener below.
        count.incrementAndGet()
        view.addOnAttachStateChangeListener(PresenterDetachListener(count, retainer, key, presenter, view))
        // Throws ClassCastException if the presenter under this key is of another type.
        return presenter as SignUpPresenter
    }
}
