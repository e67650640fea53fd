/*
 * Tracks how many views share the presenter stored under key; attaching does nothing. On each
 * detach it decrements the shared counter while holding the presenters lock, and only the detach
 * that brings the count to zero either retains or stops the presenter and removes key from
 * presenters.
 */
package com.syriren.makani.main

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger

class MainScreenSpecialInlinedSharedPresenterDefaultClosure1x2(
    private val counter: AtomicInteger,
    private val retainer: Retainer,
    private val key: String,
    private val presenter: Presenter,
    private val view: View
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        synchronized(presenters) {
            val activity = v.findActivity()
            // Only the decrement that reaches exactly zero tears down, so the other views sharing
            // the presenter leave it untouched.
            if (counter.decrementAndGet() == 0) {
                // Keep the presenter across configuration changes, otherwise release it.
                if (activity.isChangingConfigurations) {
                    retainer[key] = presenter
                } else {
                    presenter.stop()
                }
                presenters.remove(key)
            }
            // The listener removes itself on every detach, so each registration lowers the counter
            // once.
            view.removeOnAttachStateChangeListener(this)
        }
    }

}
