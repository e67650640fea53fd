/*
 * Hands out the sign-up presenter that views share under one key, and counts how many views use
 * it. If the map has no entry yet, one is made with help from the activity's retainer. The count
 * then goes up by one, and a detach listener is attached that later lowers the count and releases
 * the presenter when it reaches zero.
 */
package com.syriren.makani.signup

import android.view.View
import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.signup.SignUpPresenter
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.sharedPresenters
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

class SignUpNameScreenSpecialInlinedSharedPresenterDefaultClosure(private val view: View, private val key: String, private val provider: Provider<out Presenter>) : Function0<SignUpPresenter> {
    override fun invoke(): SignUpPresenter {
        val activity = view.findActivity()
        // Throws at once when the hosting activity offers no retainer.
        val retainer = (activity as? HasRetainer)?.retainer
            ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")

        val map = sharedPresenters
        var pair = map[key]
        // On first use of this key, the retainer is given a factory that builds a presenter
        // through the provider.
        if (pair == null) {
            val presenter = retainer.loadOrElse(key, SignUpNameScreenSharedPresenterFactory(provider)) as Presenter?
            pair = PresenterRegistry.register(AtomicInteger(), presenter, map, key)
        }

        @Suppress("UNCHECKED_CAST") pair as Pair<AtomicInteger, Presenter>

        val counter = pair.first
        val presenter = pair.second
        // This increment is balanced by exactly one decrement when the view detaches.
        counter.incrementAndGet()

        view.addOnAttachStateChangeListener(
            SignUpNameScreenAttachListener(
                retainer = retainer,
                presenter = presenter,
                counter = counter,
                view = view,
                key = key
            )
        )

        return presenter as SignUpPresenter
    }
}
