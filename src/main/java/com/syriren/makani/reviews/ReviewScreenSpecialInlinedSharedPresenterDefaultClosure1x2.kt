/*
 * Releases one reference to a shared presenter when its view detaches, while holding the lock on
 * sharedAPresenterByScopeId. The last release keeps the presenter in the Retainer during a
 * configuration change, or stops it otherwise, and removes its map entry either way.
 */
package com.syriren.makani.reviews

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.sharedAPresenterByScopeId
import java.util.concurrent.atomic.AtomicInteger

class ReviewScreenSpecialInlinedSharedPresenterDefaultClosure1x2(
    private val refCount: AtomicInteger,
    private val retainer: Retainer,
    private val key: String,
    private val presenter: Presenter,
    private val view: View
) : View.OnAttachStateChangeListener {
 override fun onViewDetachedFromWindow(view: View) {
     synchronized(sharedAPresenterByScopeId) {
         val activityContext = view.findActivity()

         if (refCount.decrementAndGet() == 0) {
             if (activityContext.isChangingConfigurations) {
                 retainer.retain(key, presenter)
             } else {
                 presenter.stop()
             }

             sharedAPresenterByScopeId.remove(key)
         }

         // Removes the listener from the view given to the constructor, so each registration
         // counts one release.
         this.view.removeOnAttachStateChangeListener(this)
     }
 }

    override fun onViewAttachedToWindow(v: View) {}
}
