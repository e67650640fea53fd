/*
 * Adapts a Presenter provider into a no-argument function returning provider.get() each call.
 */
package com.syriren.makani.resetpassword

import com.syriren.presentation.Presenter
import javax.inject.Provider

class ResetPasswordScreenSpecialInlinedSharedPresenterDefaultClosure1x1(private val provider: Provider<Presenter>) : () -> Presenter {
    override fun invoke(): Presenter = provider.get()
}
