/*
 * Each invoke asks the injected Provider for a Presenter, so the provider decides whether it is
 * new.
 */
package com.syriren.makani.profile

import com.syriren.presentation.Presenter
import javax.inject.Provider

class HomeScreenSpecialInlinedScopedPresenterDefaultClosure1x1(
        private val provider: Provider<Presenter>
) : Function0<Presenter> {
    override fun invoke(): Presenter = provider.get()
}
