/*
 * Adapts an injected Provider to a Kotlin function type, so the retainer can call it for a
 * presenter when needed.
 */
package com.syriren.makani.offlinemode

import com.syriren.presentation.Presenter
import javax.inject.Provider

class OfflinePresenterProvider(private val provider: Provider<Presenter>) :
    () -> Presenter {

    override fun invoke(): Presenter = provider.get()
}
