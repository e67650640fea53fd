/*
 * Wraps an injected provider as a no-argument function, so each call returns the provider's get
 * result.
 */
package com.syriren.makani.signup

import com.syriren.presentation.Presenter
import javax.inject.Provider

class SignUpNameScreenSharedPresenterFactory(private val provider: Provider<out Presenter>) : Function0<Presenter> {
    override fun invoke(): Presenter {
        return provider.get()
    }
}
