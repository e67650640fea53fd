package com.syriren.makani.details

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger

/**
 * Releases one user of a shared presenter each time its view detaches.
 */
class PresenterAttachListener(
        val refCount: AtomicInteger,
        val retainer: Retainer,
        val key: String,
        val presenter: Presenter,
        val view: View
): View.OnAttachStateChangeListener {

    override fun onViewDetachedFromWindow(view: View) {
        synchronized(presenters) {
            //Get the activity of the detached view
            val activity = view.findActivity()
            //Update reference counter
            val count = refCount.decrementAndGet()
            //See if we can dispose of the Presenter
            if (count == 0) {
                // On the last detach, a configuration change keeps the presenter in the retainer
                // for the recreated activity instead of stopping it. The registry entry is dropped
                // either way, so the next lookup goes to the retainer.
                if (activity.isChangingConfigurations) {
                    //Just retain the presenter, activity is about to recreate
                    retainer.retain(key, presenter)

                }
                else {
                    //Stop the Presenter
                    presenter.stop()
                }
                //Remove it from the global registry
                presenters.remove(key)
            }
            //We no longer need to listen to detach events for this view
            this.view.removeOnAttachStateChangeListener(this)
        }

    }

    override fun onViewAttachedToWindow(v: View) {
        //empty

    }
}
