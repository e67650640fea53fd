/*
 * Adapts a javax.inject Provider to a Kotlin function; each invocation returns provider.get().
 */
package com.syriren.makani.route

import com.syriren.presentation.Presenter

import javax.inject.Provider

class SharedPresenterProvider(private val provider: Provider<Presenter>) : () -> Presenter {
    override fun invoke(): Presenter = provider.get()
}
