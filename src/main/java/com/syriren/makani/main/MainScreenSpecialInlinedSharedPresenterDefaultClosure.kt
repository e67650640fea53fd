/*
 * Finds or creates the MainPresenter shared under one key and counts each view that obtains it.
 * When the registry has no entry, the presenter is loaded from the activity's retainer or built by
 * a factory wrapping the provider, then registered with a fresh counter.
 */
package com.syriren.makani.main

import android.view.View
import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

/**
 * Supplies the [MainPresenter] shared by all views attached under [key].
 */
class MainScreenSpecialInlinedSharedPresenterDefaultClosure(
    private val view: View,
    private val key: String,
    private val provider: Provider<*>,
) : () -> Any {
    override fun invoke(): Any {
        val activity = view.findActivity()
        val retainer = (activity as? HasRetainer)?.retainer
            ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")
        val entry = presenters[key]
            ?: PresenterRegistry.register(
                AtomicInteger(),
                retainer.loadOrElse(key, MainScreenSpecialInlinedSharedPresenterDefaultClosure1x1(provider)) as Presenter<*>,
                presenters,
                key
            )
        val pair = entry as Pair<*, *>
        val counter = pair.first as AtomicInteger
        val presenter = pair.second as Presenter<*>
        // Each call adds one use; for example, two views obtaining the same key leave the count at
        // two.
        counter.incrementAndGet()
        view.addOnAttachStateChangeListener(
            MainScreenSpecialInlinedSharedPresenterDefaultClosure1x2(counter, retainer, key, presenter, view)
        )
        // The cast throws if the presenter stored under this key is of another type.
        return presenter as MainPresenter
    }
}
