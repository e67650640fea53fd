/*
 * Releases a shared presenter once the last view using it detaches: each detach decrements the
 * shared count, and at zero the presenter is either retained across a configuration change or
 * stopped, then removed from the presenters map.
 */
package com.syriren.makani.poi

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger

class CuratedReviewsAttachListener(
    private val attachCount: AtomicInteger,
    private val retainer: Retainer,
    private val key: String,
    private val presenter: Presenter,
    private val view: View
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(attachedView: View) {
        // nothing to do on attach
    }

    override fun onViewDetachedFromWindow(detachedView: View) {
        synchronized(presenters) {
            val activity = detachedView.findActivity()
            if (attachCount.decrementAndGet() == 0) {
                // Retaining lets the recreated activity get the same instance back through the
                // retainer; otherwise the presenter is stopped for good.
                if (activity.isChangingConfigurations) {
                    retainer.retain(key, presenter)
                } else {
                    presenter.stop()
                }
                presenters.remove(key)
            }
            view.removeOnAttachStateChangeListener(this)
        }
    }
}
