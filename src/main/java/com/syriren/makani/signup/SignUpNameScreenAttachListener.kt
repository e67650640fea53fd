/*
 * Releases one view's hold on a shared presenter when that view leaves the window. Under a lock on
 * the shared presenter map, it decrements the user count. The last user keeps the presenter in the
 * retainer during a configuration change, or stops it otherwise, and then removes its map entry.
 */
package com.syriren.makani.signup

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.sharedPresenters
import java.util.concurrent.atomic.AtomicInteger

class SignUpNameScreenAttachListener(private val counter: AtomicInteger, private val retainer: Retainer, private val key: String, private val presenter: Presenter, private val view: View) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) = Unit

    override fun onViewDetachedFromWindow(v: View) {
        val lMap = sharedPresenters
        synchronized(lMap) {
            val activity = v.findActivity()
            if (counter.decrementAndGet() == 0) {
                // Keep the presenter across a configuration change, otherwise stop it
                if (activity.isChangingConfigurations) {
                    retainer.retain(key, presenter)
                } else {
                    presenter.stop()
                }
                lMap.remove(key)
            }
            // Runs on every detach, not just the last, so each listener fires only once.
            view.removeOnAttachStateChangeListener(this)
        }
    }
}
