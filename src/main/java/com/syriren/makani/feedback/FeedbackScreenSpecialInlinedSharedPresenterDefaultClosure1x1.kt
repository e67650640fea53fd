package com.syriren.makani.feedback

import com.syriren.presentation.Presenter
import javax.inject.Provider

// Creates the presenter from the injected provider
class FeedbackScreenSpecialInlinedSharedPresenterDefaultClosure1x1(
  private val provider: Provider<*>
) : () -> Any? {

  /**
   * Throws ClassCastException if the provider yields anything but a Presenter.
   */
  override fun invoke(): Any? = provider.get() as Presenter
}
