package com.syriren.makani.directions.presenter

import com.syriren.makani.domain.pin.PinId

internal class DirectionsPresenterUseCasesClosure9(
    private val presenter: DirectionsPresenter,
) : suspend (PinId) -> Any? {
    override suspend fun invoke(id: PinId): Any? = presenter.getStop(id)
}
