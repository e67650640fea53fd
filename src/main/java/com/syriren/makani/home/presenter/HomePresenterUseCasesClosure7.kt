/*
 * Gives MapEventUseCase only AddressProposalEvent values: invoke wraps the incoming flow in
 * HomePresenterUseCases7Handle, then hands it to receiver.transform.
 */
package com.syriren.makani.home.presenter

import com.syriren.makani.home.presenter.internal.MapEventUseCase
import kotlinx.coroutines.flow.Flow

internal class HomePresenterUseCasesClosure7(
    private val receiver: MapEventUseCase,
) : (Flow<Any>) -> Flow<Any> {
    override fun invoke(flow: Flow<Any>): Flow<Any> {
        val upstream = HomePresenterUseCases7Handle(flow)
        return receiver.transform(upstream)
    }
}
