/*
 * Counts down the users of a shared presenter as their views detach. Only the detach that brings
 * the count to zero releases the presenter, retaining it over a configuration change and stopping
 * it otherwise.
 */
package com.syriren.makani.offlinemode

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger

class SharedPresenterAttachListener(
    private val counter: AtomicInteger,
    private val retainer: Retainer,
    private val key: String,
    private val presenter: Presenter,
    private val view: View
) : View.OnAttachStateChangeListener {

    // When the last user detaches, the presenter is retained across a configuration change or stopped otherwise.
    override fun onViewDetachedFromWindow(v: View) {
        // Serializes the count check and the removal from the shared presenters map.
        synchronized(presenters) {
            val activity = v.findActivity()
            // With a count of 2, the first detach gives 1 and changes nothing; the second gives 0
            // and releases.
            if (counter.decrementAndGet() == 0) {
                if (activity.isChangingConfigurations) {
                    // The instance is kept under the same key, so the recreated screen can get it
                    // back from the retainer.
                    retainer.retain(key, presenter)
                } else {
                    presenter.stop()
                }
                // The entry is dropped in both cases, so the next lookup goes through the retainer
                // again.
                presenters.remove(key)
            }
            // Each listener removes itself after one detach, so a later detach of the same view
            // cannot decrement the count twice.
            view.removeOnAttachStateChangeListener(this)
        }
    }

    /**
     * Counting up happens where the listener is added, so attaching needs nothing.
     */
    override fun onViewAttachedToWindow(v: View) {
        // No implementation required.
    }
}
