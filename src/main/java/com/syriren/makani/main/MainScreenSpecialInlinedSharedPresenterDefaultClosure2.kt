/*
 * Finds or creates the MapPresenter shared under one key and counts the views using it. A missing
 * registry entry is filled from the activity's retainer, or else from the provider, and paired
 * with a fresh counter. Each view then gets a detach listener, and when the last one detaches, the
 * presenter is retained for a configuration change or stopped, and its registry entry is removed.
 */
package com.syriren.makani.main

import android.view.View
import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.makani.map.MapPresenter
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

/**
 * Supplies the [MapPresenter] shared by all views attached under [key].
 */
class MainScreenSpecialInlinedSharedPresenterDefaultClosure2(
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
                retainer.loadOrElse(key) { provider.get() as Presenter<*> },
                presenters,
                key
            )
        val pair = entry as Pair<*, *>
        val counter = pair.first as AtomicInteger
        val presenter = pair.second as Presenter<*>
        // For example, two views obtaining the same key leave the count at 2, so only the second
        // detach brings it to 0.
        counter.incrementAndGet()
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                synchronized(presenters) {
                    val activity = v.findActivity()
                    // The last detached view either retains the presenter across a
                    // configuration change or stops it for good.
                    if (counter.decrementAndGet() == 0) {
                        if (activity.isChangingConfigurations) {
                            retainer.retain(key, presenter)
                        } else {
                            presenter.stop()
                        }
                        presenters.remove(key)
                    }
                    // The listener removes itself after one detach, so a view that is reattached
                    // later decrements the count again only if it obtains the presenter anew.
                    view.removeOnAttachStateChangeListener(this)
                }
            }
        })
        return presenter as MapPresenter
    }
}
