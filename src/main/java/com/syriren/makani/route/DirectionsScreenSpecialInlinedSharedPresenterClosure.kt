package com.syriren.makani.route

import android.view.View
import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.makani.directions.presenter.DirectionsPresenter
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

class DirectionsScreenSpecialInlinedSharedPresenterClosure(
    private val view: View,
    private val presenterKey: String,
    private val provider : Provider<Presenter<*>>,
) : () -> DirectionsPresenter {
    /**
     * This factory retrieves a presenter from the [presenters] map or creates a new one and assigns it to the map. This map acts as a cache for registered presenter.
     *
     * We register the attach and detach state of the view and count how many instances have attached to the window.
     *
     * When view gets detached, we check whether we have outstanding instances that haven't detached from the window yet. If we don't have any outstanding instances, then we can clean up the presenter and remove it from the [presenters] map.
     */
    override fun invoke(): DirectionsPresenter {
        // Without HasRetainer there is nowhere to load or retain the presenter, so this throws.
        val retainer = (view.findActivity() as? HasRetainer)?.retainer
            ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")

        // A cached entry is shared by every view using this key. Otherwise a retained presenter is
        // loaded, or the provider creates one, and it is registered with a new counter starting at
        // zero.
        val (activeCount, presenter) = presenters[presenterKey]
            ?: retainer.loadOrElse(presenterKey) {
                provider.get()
            }.let {
                PresenterRegistry.register(AtomicInteger(), it, presenters, presenterKey)
            }

        // One count per view. For example, with two views the count is 2, the first detach makes
        // it 1, and only the second detach (0) releases the presenter.
        activeCount.incrementAndGet()

        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) { /* Do nothing here */ }

            override fun onViewDetachedFromWindow(v: View) {
                // Holds the map lock so the count check and the removal happen together with
                // respect to other detaches.
                synchronized(presenters) {
                    val activity = v.findActivity()
                    if (activeCount.decrementAndGet() == 0) {

                        /**
                         * Retains the presenter. What this does is to save the presenter across
                         * screen destruction. Once the screen is new instance of the screen is
                         * created and presented to the user [provider] won't be used. It will
                         * instead load the presenter.
                         */
                        if (activity.isChangingConfigurations) {
                            retainer.retain(presenterKey, presenter)
                        } else {
                            // Not a configuration change, so the presenter is stopped and not
                            // retained.
                            presenter.stop()
                        }
                        // Removed in both branches so that the next call goes through the retainer
                        // or the provider.
                        presenters.remove(presenterKey)
                    }
                    // Removed on every detach, so each registration counts down exactly once.
                    view.removeOnAttachStateChangeListener(this)
                }
            }

        })

        // Throws ClassCastException if the provider or retainer yields a different presenter type.
        return presenter as DirectionsPresenter
    }
}
