/*
 * Wraps a Provider as a function returning its value cast to Presenter.
 */
package com.syriren.makani.customlocation

import com.syriren.presentation.Presenter
import javax.inject.Provider

class PickLocationScreenSpecialInlinedSharedPresenterClosure1x1(
    val provider: Provider<*>
) : () -> Presenter {

    override fun invoke(): Presenter = provider.get() as Presenter
}
