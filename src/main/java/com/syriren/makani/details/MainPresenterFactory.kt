/*
 * Returns a new Presenter from the injected provider on every invoke, and acts as the loadOrElse
 * fallback when the main presenter is created.
 */
package com.syriren.makani.details

import com.syriren.presentation.Presenter

import javax.inject.Provider

import kotlin.jvm.functions.Function0

class MainPresenterFactory(private val provider: Provider<Presenter>) : Function0<Presenter> {
    override fun invoke(): Presenter {
        return this.provider.get()
    }
}
