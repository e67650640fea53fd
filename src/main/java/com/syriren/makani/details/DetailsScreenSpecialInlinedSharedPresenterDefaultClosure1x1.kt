/*
 * Supplies a presenter by calling get on the injected provider each time it is invoked.
 */
package com.syriren.makani.details

import com.syriren.presentation.Presenter
import javax.inject.Provider

class DetailsScreenSpecialInlinedSharedPresenterDefaultClosure1x1(
  private val provider: Provider<Presenter>
) : () -> Presenter {

  override fun invoke(): Presenter {
    return provider.get()
  }

}
