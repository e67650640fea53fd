/*
 * A zero-argument factory that takes a value from the provider and casts it to Presenter.
 */
package com.syriren.makani.profile

import com.syriren.presentation.Presenter
import javax.inject.Provider

class AvatarPreviewScreenSpecialInlinedSharedPresenterDefaultClosure1x1(
  val provider: Provider<*>
) : () -> Presenter {
  override fun invoke(): Presenter {
    return provider.get() as Presenter
  }
}
