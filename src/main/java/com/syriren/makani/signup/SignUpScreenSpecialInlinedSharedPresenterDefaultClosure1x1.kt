/*
 * Wraps an injected Provider as a no-argument function that returns its Presenter.
 */
package com.syriren.makani.signup

import com.syriren.presentation.Presenter
import javax.inject.Provider

class SignUpScreenSpecialInlinedSharedPresenterDefaultClosure1x1(
    private val provider: Provider<out Presenter<*, *>>
) : () -> Presenter<*, *> {
    /**
     * Calls provider.get() on every invocation, and nothing is cached here.
     */
    override fun invoke() =
        provider.get()
}
