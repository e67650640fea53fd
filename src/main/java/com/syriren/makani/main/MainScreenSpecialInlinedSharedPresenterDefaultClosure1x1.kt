/*
 * Wraps an injected Presenter provider as a zero-argument function, calling the provider once per
 * invocation.
 */
package com.syriren.makani.main

import com.syriren.presentation.Presenter
import javax.inject.Provider

class MainScreenSpecialInlinedSharedPresenterDefaultClosure1x1(private val provider: Provider<out Presenter<*, *>>) :
    () -> Presenter<*, *> {

    /**
     * Instance reuse depends entirely on the provider's own scoping.
     */
    override fun invoke(): Presenter<*, *> = provider.get()

}
