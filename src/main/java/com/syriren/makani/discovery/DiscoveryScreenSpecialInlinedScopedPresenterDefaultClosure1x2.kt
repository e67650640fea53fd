/*
 * Acts only when the view leaves its window, and uses the host activity's state to choose between
 * retaining and stopping the presenter.
 */
package com.syriren.makani.discovery

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity

// Keeps the presenter across configuration changes, otherwise stops it.
class DiscoveryScreenSpecialInlinedScopedPresenterDefaultClosure1x2(
    private val retainer: Retainer,
    private val key: String,
    private val presenter: Presenter<*, *>,
    private val view: View,
) : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(detachedView: View) {
        val activity = detachedView.findActivity()
        if (activity.isChangingConfigurations) {
            retainer.retain(key, presenter)
        } else {
            presenter.stop()
            // Unregisters only on a non-configuration detach; during a configuration change the
            // listener stays registered, so later detaches are handled again.
            view.removeOnAttachStateChangeListener(this)
        }
    }

    override fun onViewAttachedToWindow(attachedView: View) {
    }
}
