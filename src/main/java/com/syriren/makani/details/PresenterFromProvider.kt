/*
 * Turns an injected Provider into a no-argument function that calls get each time it runs.
 */
package com.syriren.makani.details

import com.syriren.presentation.Presenter
import javax.inject.Provider

class PresenterFromProvider(private val presenterProvider: Provider<Presenter>) :
  () -> Presenter {

  override fun invoke(): Presenter {
    return presenterProvider.get()
  }
}
