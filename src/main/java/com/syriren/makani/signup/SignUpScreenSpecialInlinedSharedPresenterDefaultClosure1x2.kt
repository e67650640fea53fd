/*
 * Releases one view's hold on a shared presenter when that view detaches, doing the whole step
 * under the sharedPresenters lock so the holder count and map removal stay consistent.
 */
package com.syriren.makani.signup

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.sharedPresenters
import java.util.concurrent.atomic.AtomicInteger

class SignUpScreenSpecialInlinedSharedPresenterDefaultClosure1x2(
    private val counter: AtomicInteger,
    private val retainer: Retainer,
    private val presenterKey: String,
    private val presenter: Presenter,
    private val view: View
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        synchronized(sharedPresenters) {
            val activity = v.findActivity()
            // Only the last holder acts: it retains the presenter for a configuration change and
            // stops it otherwise, and either way the key leaves the map.
            if (counter.decrementAndGet() == 0) {
                if (activity.isChangingConfigurations) {
                    retainer.retain(presenterKey, presenter)
                } else {
                    presenter.stop()
                }
                sharedPresenters.remove(presenterKey)
            }
            // Each listener removes itself on its first detach.
            view.removeOnAttachStateChangeListener(this)
        }
    }
}
