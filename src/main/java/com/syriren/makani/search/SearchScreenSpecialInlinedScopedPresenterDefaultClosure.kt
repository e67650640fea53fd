/*
 * Supplies a presenter held by the activity's retainer: it reuses the one stored under the key or
 * creates one, then on detach keeps it across configuration changes or stops it.
 */
package com.syriren.makani.search

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import javax.inject.Provider

class SearchScreenSpecialInlinedScopedPresenterDefaultClosure<P : Presenter<*, *>>(
    private val view: View,
    private val key: String,
    private val provider: Provider<P>
) : () -> P {

    override fun invoke(): P {
        val retainer = (view.findActivity() as? HasRetainer)?.retainer()
            ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")

        val presenter = retainer.loadOrElse(key) { provider.get() }

        view.addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                override fun onViewDetachedFromWindow(v: View) {
                    // On a configuration change the presenter is stored back under the key, so the
                    // next loadOrElse returns it rather than a new instance.
                    if (v.findActivity().isChangingConfigurations) {
                        retainer.retain(key, presenter)
                    } else {
                        // Otherwise the presenter is stopped and the listener is removed, so later
                        // detaches do nothing.
                        presenter.stop()
                        view.removeOnAttachStateChangeListener(this)
                    }
                }
            }
        )
        return presenter
    }
}
