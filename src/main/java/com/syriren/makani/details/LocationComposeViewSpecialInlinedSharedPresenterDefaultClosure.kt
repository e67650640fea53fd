/*
 * Supplies one LocationDetailsPresenter that every view asking under the same key shares, and
 * counts the views using it. The first request for a key calls retainer.loadOrElse with a
 * PresenterFromProvider fallback and registers the result with a fresh counter in the shared
 * presenters map. Later requests reuse that entry. Each call raises the counter and attaches a
 * SharedPresenterAttachListener, which lowers it on detach.
 */
package com.syriren.makani.details

import android.view.View
import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.makani.customlocation.LocationDetailsPresenter
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenters
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

class LocationComposeViewSpecialInlinedSharedPresenterDefaultClosure(
  private val view: View,
  private val key: String,
  private val presenterProvider: Provider<Presenter>
) : () -> LocationDetailsPresenter {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(): LocationDetailsPresenter {
    // The view must sit in an activity that implements HasRetainer, or this throws.
    val retainer = (view.findActivity() as? HasRetainer)?.retainer
      ?: throw UnsupportedOperationException(
        "Activity does not implement HasRetainer interface"
      )

    val presenters = presenters as LinkedHashMap<String, Pair<AtomicInteger, Presenter>>
    // Share the presenter already registered under this key, else restore or create and register it
    val (counter, presenter) = presenters[key] ?: run {
      val presenter = retainer.loadOrElse(key, PresenterFromProvider(presenterProvider))
      // The value register returns is unpacked as a counter and presenter, the same shape as an
      // existing map entry.
      PresenterRegistry.register(AtomicInteger(), presenter, presenters, key)
    }
    // A new entry starts at 0, so its first user leaves the counter at 1.
    counter.incrementAndGet()
    val attachListener =
      SharedPresenterAttachListener(counter, retainer, key, presenter, view)
    view.addOnAttachStateChangeListener(attachListener)

    // Throws ClassCastException if the key holds a presenter of another type.
    return presenter as LocationDetailsPresenter
  }
}
