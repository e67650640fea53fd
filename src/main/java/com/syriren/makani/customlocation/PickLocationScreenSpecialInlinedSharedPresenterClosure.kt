/*
 * Hands out a DirectionsPresenter that is shared by every view using the same presenterKey, and
 * counts how many views hold it. invoke first looks the key up in the shared map. If it is absent,
 * invoke loads the presenter from the activity's retainer and registers it with a fresh counter.
 * Each call then increments the counter and adds a detach listener that decrements it.
 */
package com.syriren.makani.customlocation

import android.view.View
import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.makani.directions.presenter.DirectionsPresenter
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.sharedPresenters
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

class PickLocationScreenSpecialInlinedSharedPresenterClosure(
  private val view: View,
  private val presenterKey: String,
  private val provider: Provider<*>
) : () -> DirectionsPresenter {
  override fun invoke(): DirectionsPresenter {
    // Throws if the hosting activity has no retainer, so the view must sit inside a HasRetainer
    // activity.
    val retainer = (view.findActivity() as? HasRetainer)?.retainer
      ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")
    return sharedPresenters.let { map ->
      val (counter, presenter) = (map[presenterKey] ?: let {
        val presenter =
          retainer.loadOrElse(presenterKey, PickLocationScreenSpecialInlinedSharedPresenterClosure1x1(provider)) as Presenter
        PresenterRegistry.register(AtomicInteger(), presenter, map, presenterKey)
      }) as Pair<AtomicInteger, Presenter>
      // If two views share a key, the count reaches 2, so the first detach leaves the presenter in
      // place.
      counter.incrementAndGet()
      // Releases the shared presenter once the last attached view detaches; keeps it across configuration changes.
      view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {

        }

        override fun onViewDetachedFromWindow(v: View) {
          synchronized(map) {
            val activity = v.findActivity()
            if (counter.decrementAndGet() == 0) {
              if (activity.isChangingConfigurations) {
                retainer.retain(presenterKey, presenter)
              } else {
                presenter.stop()
              }
              map.remove(presenterKey)
            }
            // Removing the listener after one run means each invoke decrements the count at most
            // once.
            view.removeOnAttachStateChangeListener(this)
          }

        }
      })
      presenter as DirectionsPresenter
    }
  }
}
