/*
 * Supplies a DirectionsPresenter shared by every view asking for the same key, counting its users.
 * invoke finds or creates the entry in presenters, increments its count and adds a detach listener
 * that releases it, with the Activity's retainer keeping it across configuration changes.
 */
package com.syriren.makani.route

import android.app.Activity
import android.view.View
import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.makani.directions.presenter.DirectionsPresenter
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

class EditRouteScreenSpecialInlinedSharedPresenterClosure(val view: View, val key: String, val provider: Provider<Presenter>) : () -> DirectionsPresenter {

    override fun invoke(
    ): DirectionsPresenter {
        val targetActivity: Activity = findActivity(view)
        // Throws UnsupportedOperationException when the view's Activity lacks HasRetainer, before
        // any count changes.
        val retainer = (targetActivity as? HasRetainer)?.retainer() ?: throw UnsupportedOperationException(
            "Activity does not implement HasRetainer interface"
        )

        val other = presenters[key]
        val presenterAssist = if (other == null) {
            // A new entry first takes a presenter the retainer holds under this key, as left by a
            // detach during a configuration change, and only otherwise calls the provider.
            val presenter: Presenter = retainer.loadOrElse(key) {
                provider.get()
            }
            PresenterRegistry.register(
                AtomicInteger(),
                presenter,
                presenters,
                key
            )
        } else {
            other
        }
        val first = presenterAssist.first
        val second = presenterAssist.second
        // A fresh counter goes from zero to one here for this view.
        first.incrementAndGet()
        view.addOnAttachStateChangeListener(object: View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
            }

            override fun onViewDetachedFromWindow(view: View) {
                synchronized(presenters) {
                    val targetActivity: Activity =
                        findActivity(view)
                    val counter =
                        first.decrementAndGet()
                    // Example: two views share the key, count 2; the first detach leaves 1 and
                    // keeps the presenter, the second reaches 0 and releases it.
                    if (counter == 0) {
                        // During a configuration change the presenter is given to the retainer
                        // instead of being stopped.
                        if (targetActivity.isChangingConfigurations)
                            retainer.retain(key, second)
                        else
                            second.stop()

                        presenters.remove(key)
                    }
                    this@EditRouteScreenSpecialInlinedSharedPresenterClosure.view.removeOnAttachStateChangeListener(this)
                }

            }
        })
        return second as DirectionsPresenter
    }
}
