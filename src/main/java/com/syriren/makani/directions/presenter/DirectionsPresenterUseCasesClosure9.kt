/*
 * Exposes a DirectionsPresenter's getStop as a suspend function from PinId to a nullable Stop,
 * forwarding each call and its result unchanged.
 */
package com.syriren.makani.directions.presenter

import com.syriren.makani.domain.navigation.Stop
import com.syriren.makani.domain.pin.PinId

internal class DirectionsPresenterUseCasesClosure9(
    private val presenter: DirectionsPresenter,
) : suspend (PinId) -> Stop? {
    override suspend fun invoke(id: PinId): Stop? = presenter.getStop(id)
}
