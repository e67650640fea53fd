/*
 * Returns the details presenter that every view asking with the same key shares, and counts the
 * attached users in the presenters registry. The first caller gets the presenter through the
 * retainer's loadOrElse, with the provider as the fallback, and registers it with a new counter.
 * Later callers reuse that registry entry. Each call adds a detach listener that decrements the
 * counter. The last detach then either gives the presenter back to the retainer during a
 * configuration change or stops it, and afterwards removes the registry entry.
 */
package com.syriren.makani.details

import android.app.Activity
import android.view.View
import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.makani.poi.PoiDetailsPresenter
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.retainer.Retainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

class DetailsScreenSpecialInlinedSharedPresenterClosure(
  private val anchor: View,
  private val key: String,
  private val provider: Provider<Presenter>
) : () -> PoiDetailsPresenter {

  override fun invoke(): PoiDetailsPresenter {
    val activity: Activity = anchor.findActivity()

    val retainerHolder = activity as? HasRetainer
    val retainer: Retainer = retainerHolder
      ?.retainer
      ?: throw UnsupportedOperationException(
        "Activity does not implement HasRetainer interface"
      )

    val registry = presenters
    var holder = registry[key]

    if (holder == null) {
      val plainPresenter: Presenter = retainer.loadOrElse(key) { provider.get() }
      holder = PresenterRegistry.register(AtomicInteger(), plainPresenter, registry, key)
    }

    holder as Pair<AtomicInteger, Presenter>
    val (integer, presenter) = holder

    // Counts this view as a user. For example, two views sharing a key raise the counter to 2, so
    // only the second detach brings it to zero.
    integer.incrementAndGet()

    // Releases the shared presenter once the last attached view goes away,
    // keeping it in the retainer across configuration changes.
    anchor.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

      override fun onViewAttachedToWindow(v: View) = Unit

      override fun onViewDetachedFromWindow(view: View) {

        synchronized(registry) {
          val activity = view.findActivity()

          if (integer.decrementAndGet() == 0) {
            if (activity.isChangingConfigurations) {
              retainer.retain(key, presenter)
            } else presenter.stop()

            registry.remove(key)
          }

          anchor.removeOnAttachStateChangeListener(this)
        }

      }

    })

    return presenter as PoiDetailsPresenter
  }

}
