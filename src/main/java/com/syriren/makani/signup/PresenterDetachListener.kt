/*
 * Releases a presenter shared between views once its last user detaches. Under the cache lock, it
 * decrements the shared counter; at zero, it retains the presenter through a configuration change
 * or stops it, then drops it from the cache.
 */
package com.syriren.makani.signup

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenterCache
import java.util.concurrent.atomic.AtomicInteger

class PresenterDetachListener(
    private val count: AtomicInteger,
    private val retainer: Retainer,
    private val key: String,
    private val presenter: Presenter,
    private val view: View
) : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(v: View) {
        synchronized(presenterCache) {
            val activity = v.findActivity()
            if (count.decrementAndGet() == 0) {
                if (activity.isChangingConfigurations) {
                    retainer.retain(key, presenter)
                } else {
                    presenter.stop()
                }
                presenterCache.remove(key)
            }
            // The listener removes itself after one detach, so each registration lowers the count
            // only once.
            view.removeOnAttachStateChangeListener(this)
        }
    }

    override fun onViewAttachedToWindow(v: View) {
    }
}
