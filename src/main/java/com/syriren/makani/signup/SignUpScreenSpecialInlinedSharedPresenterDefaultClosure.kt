/*
 * Returns the sign-up presenter for a view, sharing one instance per key. It takes the retainer
 * from the view's activity, then reuses the counter-and-presenter entry in presenterCache or
 * registers one loaded from the retainer. It bumps the counter and hands the counter, retainer,
 * key, presenter and view to an attach-state listener.
 */
package com.syriren.makani.signup

import android.view.View
import com.syriren.makani.curatedreviews.PresenterRegistry
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.signup.SignUpPresenter
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.presenterCache
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider

class SignUpScreenSpecialInlinedSharedPresenterDefaultClosure(
  private val view: View,
  private val key: String,
  private val provider: Provider<SignUpPresenter>
) : () -> SignUpPresenter {

  override fun invoke(): SignUpPresenter {
    val activity = view.findActivity()
    // This must run on a view inside an activity that implements HasRetainer; otherwise it throws.
    val retainer = (activity as? HasRetainer)?.retainer
        ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")
    // Presenters are shared per key and reference-counted by the views attached to them
    val entry = presenterCache[key]
        ?: PresenterRegistry.register(
            AtomicInteger(),
            retainer.loadOrElse(key, SignUpScreenSpecialInlinedSharedPresenterDefaultClosure1x1(provider)) as Presenter,
            presenterCache,
            key)
    return (entry as Pair<*, *>).run {
      val counter = first as AtomicInteger
      val presenter = second as Presenter
      // Each call adds one, so invoking twice for the same view counts it twice.
      counter.incrementAndGet()
      view.addOnAttachStateChangeListener(
          SignUpScreenSpecialInlinedSharedPresenterDefaultClosure1x2(counter, retainer, key, presenter, view))
      presenter as SignUpPresenter
    }
  }
}
