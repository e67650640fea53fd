/*
 * Builds a presenter tied to one view that can survive a configuration change through the
 * activity's retainer. It asks the retainer for the tag, with the provider as the fallback
 * factory. On detach, the listener retains the presenter again if the activity is changing
 * configuration, and otherwise stops the presenter and unregisters itself.
 */
package com.syriren.makani.route

import android.view.View
import com.syriren.presentation.Presenter
import com.syriren.retainer.HasRetainer
import com.syriren.utils.android.findActivity
import javax.inject.Provider

class SearchStopScreenSpecialInlinedScopedPresenterDefaultClosure(
  private val view: View,
  private val tag: String,
  private val provider: Provider<out Presenter>,
) : () -> Presenter {
  override fun invoke(): Presenter {
    val activity = view.findActivity()

    val retainer = (activity as? HasRetainer)?.retainer
      ?: throw UnsupportedOperationException("Activity does not implement HasRetainer interface")

    val presenter = retainer.loadOrElse(tag) { provider.get() }

    view.addOnAttachStateChangeListener(
      object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
          if (v.findActivity().isChangingConfigurations) {
            retainer.retain<Presenter>(tag, presenter)
          } else {
            presenter.stop()
            view.removeOnAttachStateChangeListener(this)
          }
        }
      }
    )

    return presenter
  }
}
