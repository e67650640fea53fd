/*
 * Releases one reference to a shared presenter when its view leaves the window, holding the
 * sharedPresenters lock throughout. When the last reference goes, it retains the presenter during
 * a configuration change or stops it otherwise, then drops the map entry. Each detach also
 * unregisters this listener, so it acts only once.
 */
package com.syriren.makani.profile

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.sharedPresenters
import java.util.concurrent.atomic.AtomicInteger

class ProfileMenuViewPresenterDetachListener(
    private val refCount: AtomicInteger,
    private val retainer: Retainer,
    private val key: String,
    private val presenter: Presenter,
    private val attachedView: View
): View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(view: View) {
        synchronized(sharedPresenters) {
            val activity = view.findActivity()
            if (refCount.decrementAndGet() == 0) {
                // Retaining instead of stopping lets the recreated activity load the same
                // presenter again by key through its retainer.
                if (activity.isChangingConfigurations) {
                    retainer.retain(key, presenter)
                } else {
                    presenter.stop()
                }
                sharedPresenters.remove(key)
            }
            attachedView.removeOnAttachStateChangeListener(this)
        }
    }

}
