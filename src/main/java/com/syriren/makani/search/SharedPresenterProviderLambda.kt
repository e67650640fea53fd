/*
 * Adapts an injected Provider into a plain function, each call returning provider.get().
 */
package com.syriren.makani.search

import com.syriren.presentation.Presenter

import javax.inject.Provider

class SharedPresenterProviderLambda(
    private val provider: Provider<out Presenter<*, *>>
) : () -> Presenter<*, *> {
    override fun invoke(): Presenter<*, *> {
        return provider.get()
    }
}
