/*
 * Counts down one user of a shared presenter whenever its view detaches, holding the presenters
 * map's lock throughout. When the last user leaves, the presenter is retained if the activity is
 * only changing configuration, or stopped if not. Its key is then dropped from the map, and the
 * listener always removes itself from the view.
 */
package com.syriren.makani.details

import android.view.View

import com.syriren.presentation.Presenter
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters

import java.util.concurrent.atomic.AtomicInteger

class MainPresenterDetachListener(
    private val attachCount: AtomicInteger,
    private val retainer: Retainer,
    private val key: String,
    private val presenter: Presenter,
    private val attachedView: View
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(view: View) {
        synchronized(presenters) {
            val activity = view.findActivity()
            if(attachCount.decrementAndGet() == 0) {
                // Retaining lets a presenter outlive a configuration change, while stopping ends
                // it once no view still holds it.
                if(activity.isChangingConfigurations) {
                    retainer.retain(key, presenter)
                } else {
                    presenter.stop()
                }
                presenters.remove(key)
            }
            attachedView.removeOnAttachStateChangeListener(this)
        }
    }
}
