/*
 * When a view detaches, releases that view's share of a keyed presenter; the last holder keeps it
 * in the retainer during a configuration change or else stops it, then drops the key.
 */
package com.syriren.makani.signup

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger

class SocialSignUpNameScreenDetachListener(
    private val refCount: AtomicInteger,
    private val retainer: Retainer,
    private val key: String,
    private val presenter: Presenter,
    private val view: View
) : View.OnAttachStateChangeListener {

  override fun onViewDetachedFromWindow(p0: View) = synchronized(presenters) {
    val activity = findActivity(p0)
    // Only the holder that brings the count to zero acts; earlier detaches just decrement.
    if (refCount.decrementAndGet() == 0) {
      if (activity.isChangingConfigurations) {
        retainer.retain(key, presenter)
      } else {
        presenter.stop()
      }
      presenters.remove(key)
    }
    // Each listener handles one detach, then unregisters itself.
    view.removeOnAttachStateChangeListener(this)
  }

  override fun onViewAttachedToWindow(p0: View) {}
}
