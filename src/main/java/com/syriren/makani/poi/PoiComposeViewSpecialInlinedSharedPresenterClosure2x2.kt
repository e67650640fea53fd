/*
 * Releases one share of a keyed presenter when a view detaches, under the PRESENTERS lock. The
 * last release either retains the presenter during a configuration change or stops it. Either way
 * it drops the key, so the next request builds a new entry.
 */
package com.syriren.makani.poi

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.PRESENTERS
import java.util.concurrent.atomic.AtomicInteger

class PoiComposeViewSpecialInlinedSharedPresenterClosure2x2(
  private val refCount: AtomicInteger,
  private val retainer: Retainer,
  private val key: String,
  private val presenter: Presenter,
  private val view: View,
) : View.OnAttachStateChangeListener {
  override fun onViewDetachedFromWindow(v: View) {
    synchronized(PRESENTERS, {
      v.findActivity().run {
        if (refCount.decrementAndGet() == 0) {
          if (isChangingConfigurations) {
            retainer.retain(key, presenter)
          } else {
            presenter.stop()
          }
          PRESENTERS.remove(key)
        }
        // Unregisters on every detach, so each listener lowers the count at most once.
        view.removeOnAttachStateChangeListener(this@PoiComposeViewSpecialInlinedSharedPresenterClosure2x2)
      }
    })
  }

  override fun onViewAttachedToWindow(v: View) {
  }
}
