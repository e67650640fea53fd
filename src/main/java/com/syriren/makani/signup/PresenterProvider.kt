package com.syriren.makani.signup

import com.syriren.presentation.Presenter
import javax.inject.Provider

/**
 * Creates a new [Presenter] from [provider] when the retainer holds none.
 */
class PresenterProvider(private val provider: Provider<Presenter>) : () -> Presenter {
    /**
     * Builds nothing itself; reuse is decided by the retainer and presenterCache.
     */
    override fun invoke(): Presenter = provider.get()
}
