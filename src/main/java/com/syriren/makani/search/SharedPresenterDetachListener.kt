/*
 * Tracks views sharing one presenter: each detach lowers the shared count, and the detach that
 * brings it to zero either hands the presenter to the retainer during a configuration change or
 * stops it, then drops its shared entry.
 */
package com.syriren.makani.search

import android.view.View

import com.syriren.presentation.Presenter
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.sharedPresenters

import java.util.concurrent.atomic.AtomicInteger

class SharedPresenterDetachListener(
    private val counter: AtomicInteger,
    private val retainer: Retainer,
    private val key: String,
    private val presenter: Presenter<*, *>,
    private val view: View,
    ) : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(v: View) {
        // Locking sharedPresenters keeps the count check and map removal together against other
        // code locking the same map.
        synchronized(sharedPresenters) {
            val activity = v.findActivity()
            val previousCounter = counter.decrementAndGet()

            if (previousCounter == 0) {
                if (activity.isChangingConfigurations) {
                    retainer.retain(key, presenter)
                } else {
                    presenter.stop()
                }
                sharedPresenters.remove(key)
            }
            // Unregistering means this listener counts one detach only.
            view.removeOnAttachStateChangeListener(this)
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        // do nothing
    }
}
