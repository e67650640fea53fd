/*
 * Wraps a Provider as a no-argument function that casts whatever it supplies to Presenter.
 */
package com.syriren.makani.reviews

import com.syriren.presentation.Presenter
import javax.inject.Provider

class ReviewScreenSpecialInlinedSharedPresenterDefaultClosure1x1(private val provider: Provider<*>) : () -> Presenter {
    override fun invoke(): Presenter {
        return provider.get() as Presenter
    }
}
