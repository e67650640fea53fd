/*
 * Supplies a HomeMapPresenter for a view while counting how many views use each key. If
 * sharedPresenters has no entry for the key, the presenter is loaded from the activity's retainer
 * or built by the provider, and then registered. Each call then raises the count and adds a detach
 * listener. On the last detach, the presenter is retained if the activity is changing
 * configuration and stopped otherwise, and the key is dropped from sharedPresenters.
 */
package com.syriren.makani.map.home

import android.view.View
import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.sharedPresenters
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

// Shares one presenter per key among attached views and retains it across configuration changes.
class MapBoxHomeMapViewSpecialInlinedSharedPresenterDefaultClosure(
    private val view: View,
    private val key: String,
    private val provider: Provider<HomeMapPresenter>
) : () -> HomeMapPresenter {
    override fun invoke(): HomeMapPresenter {
        val activity = view.findActivity()
        // Fails fast unless the hosting activity implements HasRetainer, which both loading and
        // retaining need.
        val retainer = (activity as? HasRetainer)?.retainer
            ?: throw UnsupportedOperationException(
                "Activity does not implement HasRetainer interface"
            )
        val (userCount, presenter) = (sharedPresenters[key] ?: run {
            val instance = retainer.loadOrElse(key) { provider.get() } as Presenter<Any, Any>
            PresenterRegistry.register(AtomicInteger(), instance, sharedPresenters, key)
        }) as Pair<AtomicInteger, Presenter<Any, Any>>

        userCount.incrementAndGet()

        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View) {
                synchronized(sharedPresenters) {
                    val currentActivity = v.findActivity()
                    // For example, two views on one key give a count of 2, so the first detach
                    // leaves 1 and changes nothing, while the second reaches 0.
                    if (userCount.decrementAndGet() == 0) {
                        if (currentActivity.isChangingConfigurations) {
                            retainer.retain(key, presenter)
                        } else {
                            presenter.stop()
                        }
                        sharedPresenters.remove(key)
                    }
                    view.removeOnAttachStateChangeListener(this)
                }
            }

            override fun onViewAttachedToWindow(view: View) = Unit
        })

        return presenter as HomeMapPresenter
    }
}
