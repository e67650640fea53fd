/*
 * Handles detach for a presenter shared under one tag. Only the detach that brings the attach
 * count to zero retains or stops the presenter and removes the tag from sharedPresenters.
 */
package com.syriren.makani.route

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.sharedPresenters
import java.util.concurrent.atomic.AtomicInteger

class SearchStopScreenSpecialInlinedSharedPresenterClosure1x2(
  private val attachCount: AtomicInteger,
  private val retainer: Retainer,
  private val tag: String,
  private val presenter: Presenter,
  private val view: View,
) : View.OnAttachStateChangeListener {
  override fun onViewAttachedToWindow(v: View) {}
  override fun onViewDetachedFromWindow(v: View) {
    // Locking on sharedPresenters makes the count check and the removal from sharedPresenters one
    // atomic step.
    synchronized(sharedPresenters) {
      val activity = v.findActivity()
      if (attachCount.decrementAndGet() == 0) {
        if (activity.isChangingConfigurations) {
          retainer.retain<Presenter>(tag, presenter)
        } else {
          presenter.stop()
        }
        sharedPresenters.remove(tag)
      }
      view.removeOnAttachStateChangeListener(this)
    }
  }
}
