/*
 * Creates a new presenter from the provider on every call, with no caching.
 */
package com.syriren.makani.route

import com.syriren.presentation.Presenter
import javax.inject.Provider

class SearchStopScreenSpecialInlinedSharedPresenterClosure1x1(
  private val provider: Provider<out Presenter>,
) : () -> Presenter {
  override fun invoke(): Presenter = provider.get()
}
