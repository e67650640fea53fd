/*
 * A callable that returns a presenter held in the hosting activity's retainer under key, handing
 * the retainer a lambda that builds one from the provider.
 */
package com.syriren.makani.discovery

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import javax.inject.Provider

class DiscoveryScreenSpecialInlinedScopedPresenterDefaultClosure<P : Presenter<*, *>>(
    private val view: View,
    private val key: String,
    private val provider: Provider<P>
) : () -> P {
    // Fetches the presenter for [key] from the activity's retainer and ties it to the view's attach state.
    override fun invoke(): P {
        // Any activity that does not implement HasRetainer makes the safe cast yield null, which
        // leads to the throw.
        val retainer = (view.findActivity() as? HasRetainer)?.retainer()
            ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")
        val presenter = retainer.loadOrElse(key) { provider.get() }
        // A new listener is added on each invoke, so two calls on one view register two listeners,
        // each holding the retainer, key and presenter.
        view.addOnAttachStateChangeListener(
            DiscoveryScreenSpecialInlinedScopedPresenterDefaultClosure1x2(retainer, key, presenter, view)
        )
        return presenter
    }
}
