/*
 * Wraps a Provider as a no-argument function that calls provider.get() on every invocation.
 */
package com.syriren.makani.poi

import com.syriren.presentation.Presenter
import javax.inject.Provider

class PoiComposeViewSpecialInlinedSharedPresenterClosure2x1(private val provider: Provider<Presenter>) : () -> Presenter {
  override fun invoke(): Presenter {
    return provider.get()
  }
}
