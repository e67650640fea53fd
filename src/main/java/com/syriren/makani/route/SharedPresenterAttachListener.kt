/*
 * Detach listener that ends one view's use of a shared presenter. Holding the lock on
 * sharedPresenters, it decrements the counter. When the counter reaches zero, it keeps the
 * presenter in the retainer if the Activity is changing configuration and stops it otherwise;
 * either way it removes the map entry.
 */
package com.syriren.makani.route

import android.view.View

import com.syriren.presentation.Presenter
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.sharedPresenters

import java.util.concurrent.atomic.AtomicInteger

class SharedPresenterAttachListener(private val counter: AtomicInteger, private val retainer: Retainer, private val key: String, private val presenter: Presenter, private val view: View) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(view: View) {
        val presenters = sharedPresenters
        synchronized(presenters) {
            val findActivity = findActivity(view)
            if (counter.decrementAndGet() == 0) {
                // Keep the presenter across a configuration change, otherwise release it
                if (findActivity.isChangingConfigurations) {
                    retainer.retain(key, presenter)
                } else {
                    presenter.stop()
                }
                presenters.remove(key)
            }
            // Unregisters itself from the captured view, so each registration gives exactly one
            // decrement.
            this.view.removeOnAttachStateChangeListener(this)
        }
    }
}
