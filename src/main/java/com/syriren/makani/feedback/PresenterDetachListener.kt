/*
 * Counterpart to the shared-presenter closure: each view holding a presenter gets one of these
 * listeners, and each detach lowers the shared counter. At zero the presenter is retained during a
 * configuration change or stopped otherwise, and its cache entry is dropped either way.
 */
package com.syriren.makani.feedback

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenterCache
import java.util.concurrent.atomic.AtomicInteger

// Releases the shared presenter once the last view using it is detached.
class PresenterDetachListener(
    private val refCount: AtomicInteger,
    private val retainer: Retainer,
    private val key: String,
    private val presenter: Presenter,
    private val view: View
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(view: View) {
        // Locking presenterCache makes the decrement and removal one step with respect to other
        // detaching views.
        synchronized(presenterCache) {
            val activity = view.findActivity()
            if (refCount.decrementAndGet() == 0) {
                // During rotation the presenter is kept so the recreated activity can load it
                // again instead of getting a new one.
                if (activity.isChangingConfigurations) {
                    retainer.retain(key, presenter)
                } else {
                    presenter.stop()
                }
                presenterCache.remove(key)
            }
            // Removes itself from the view it was built for, so each registration counts down only
            // once.
            this.view.removeOnAttachStateChangeListener(this)
        }
    }
}
