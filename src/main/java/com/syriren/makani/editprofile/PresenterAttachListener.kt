/*
 * Handles the detach half of the shared presenter lifecycle. Each detach decrements the shared
 * counter. When the counter reaches zero, the presenter is retained across a configuration change
 * or stopped otherwise, and then removed from the presenters map.
 */
package com.syriren.makani.editprofile

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger

class PresenterAttachListener(
    val attachCounter: AtomicInteger,
    val retainer: Retainer,
    val key: String,
    val presenter: Presenter,
    val view: View,
) : View.OnAttachStateChangeListener {

    override fun onViewDetachedFromWindow(v: View) {
        synchronized(presenters) {
            val activity = v.findActivity()
            if (attachCounter.decrementAndGet() == 0) { // only when no other views are attached
                if (activity.isChangingConfigurations) {
                    retainer.retain(key, presenter)
                } else {
                    presenter.stop()
                }
                presenters.remove(key)
            }
            // The listener removes itself on every detach, because each call to the presenter
            // closure adds a new one. A reattached view gets a fresh listener on its next call.
            view.removeOnAttachStateChangeListener(this)
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        // Ignored
    }
}
