/*
 * Returns a PoiDetailsPresenter shared by every view that asks with the same key. The first caller
 * stores a fresh counter paired with the presenter from the activity's retainer. Each call then
 * adds one to that counter and registers a detach listener that later takes that one back.
 */
package com.syriren.makani.poi

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.PRESENTERS
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

class PoiComposeViewSpecialInlinedSharedPresenterClosure(
  private val view: View,
  private val key: String,
  private val provider: Provider<Presenter>,
) : () -> PoiDetailsPresenter {

  override fun invoke(): PoiDetailsPresenter {
    val retainer = (view
      .findActivity() as? HasRetainer)?.e()
      ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")
    val (refCount, presenter: Presenter) = PRESENTERS
      .getOrPut(
        key,
        {
          AtomicInteger() to retainer
            .loadOrElse(
              key,
              SharedPresenterProvider1(provider),
            )
        },
      )
    refCount.incrementAndGet()
    view.addOnAttachStateChangeListener(
      SharedPresenterDetachListener1(
        refCount,
        retainer,
        key,
        presenter,
        view,
      ),
    )
    // The key must map to a PoiDetailsPresenter, otherwise this cast throws ClassCastException.
    return presenter as PoiDetailsPresenter
  }
}
