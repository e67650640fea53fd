/*
 * Releases a shared presenter when the last view using it detaches. The shared counter is
 * decremented while holding the lock on the presenters map. At zero, the presenter is handed to
 * the retainer during a configuration change or stopped otherwise, and its map entry is removed
 * either way.
 */
package com.syriren.makani.profile

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger

class PresenterDetachListener(
    private val attachCount: AtomicInteger,
    private val retainer: Retainer,
    private val key: String,
    private val presenter: Presenter,
    private val view: View
) : View.OnAttachStateChangeListener{


    override fun onViewDetachedFromWindow(v: View) {
        synchronized(presenters) {
            val activity = v.findActivity()
            if (attachCount.decrementAndGet() == 0) {
                // Keep the presenter across a configuration change, otherwise shut it down
                if (activity.isChangingConfigurations) {
                    retainer.retain(key, presenter)
                } else {
                    presenter.stop()
                }
                presenters.remove(key)
            }
            // Unregisters after every detach, so each registration accounts for exactly one
            // decrement even if the view reattaches.
            view.removeOnAttachStateChangeListener(this)
        }
    }

    override fun onViewAttachedToWindow(v: View) {
    }

}
