/*
 * Adapts an injected Provider into a no-argument function returning provider.get() on each call.
 */
package com.syriren.makani.signup

import com.syriren.presentation.Presenter
import javax.inject.Provider

class SocialSignUpNameScreenPresenterFactory(
    private val provider: Provider<Presenter>
) : () -> Presenter {

  override fun invoke(): Presenter = provider.get()
}
