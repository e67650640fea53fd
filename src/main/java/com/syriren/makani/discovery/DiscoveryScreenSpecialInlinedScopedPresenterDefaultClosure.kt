package com.syriren.makani.discovery

import android.view.View

import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity

import javax.inject.Provider

class DiscoveryScreenSpecialInlinedScopedPresenterDefaultClosure(
    private val view: View,
    private val key: String,
    private val provider: Provider<*>
) : () -> Presenter {
    // Fetches the presenter for [key] from the activity's retainer and ties it to the view's attach state.
    override fun invoke(): Presenter {
        val retainer = (view.findActivity() as? HasRetainer)?.retainer
            ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")

        val presenter = retainer.loadOrElse(
            key,
            DiscoveryScreenSpecialInlinedScopedPresenterDefaultClosure1x1(provider)
        ) as Presenter

        view.addOnAttachStateChangeListener(
            DiscoveryScreenSpecialInlinedScopedPresenterDefaultClosure1x2(retainer, key, presenter, view)
        )

        return presenter
    }
}
