package com.syriren.makani.discovery

import com.syriren.makani.discovery.search.DiscoverySearchPresenter
import com.syriren.presentation.Presenter
import javax.inject.Provider

class DiscoveryScreenSpecialInlinedScopedPresenterDefaultClosure1x1(
    private val provider: Provider<DiscoverySearchPresenter>,
) : () -> Presenter {
    override fun invoke(): Presenter {
        return provider.get()
    }
}
