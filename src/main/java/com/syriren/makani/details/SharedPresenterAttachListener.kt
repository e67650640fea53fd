/*
 * Releases a shared presenter when the last view counted for its key detaches. Attach events do
 * nothing. Each detach runs under a lock on the presenters map and lowers the shared counter. The
 * listener then removes itself, so each view is counted down only once.
 */
package com.syriren.makani.details

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger

class SharedPresenterAttachListener(
  private val counter: AtomicInteger,
  private val retainer: Retainer,
  private val key: String,
  private val presenter: Presenter,
  private val view: View
) : View.OnAttachStateChangeListener {

  override fun onViewAttachedToWindow(attachedView: View) = Unit

  override fun onViewDetachedFromWindow(detachedView: View) {
    synchronized(presenters) {
      val activity = detachedView.findActivity()
      // Last user gone: keep the presenter across a configuration change, else stop it
      if (counter.decrementAndGet() == 0) {
        if (activity.isChangingConfigurations) {
          retainer.save(key, presenter)
        } else {
          presenter.stop()
        }
        // The key is dropped in both branches, so the next request for it goes back to the
        // retainer and provider.
        presenters -= key
      }
      view.removeOnAttachStateChangeListener(this)
    }
  }
}
