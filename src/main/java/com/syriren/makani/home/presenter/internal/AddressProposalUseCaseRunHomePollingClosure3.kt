/*
 * Turns one polling response into a model reducer: a success goes to the use case's
 * updateHomeInfo, and HTTP or network failures go to its proposal error handler.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.domain.user.HomeProposal
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.utils.common.Response

internal class AddressProposalUseCaseRunHomePollingClosure3(
    private val response: Response<*>,
    private val useCase: AddressProposalUseCase
) : suspend (HomeMapUiModel) -> HomeMapUiModel {

    override suspend fun invoke(model: HomeMapUiModel): HomeMapUiModel = when (response) {
        is Response.Success -> useCase.updateHomeInfo(
            response.value as HomeProposal,
            model
        )

        is Response.Failure.Http -> useCase.proposalErrorHandler.applyError(response.error, model)

        is Response.Failure.Network -> useCase.proposalErrorHandler.applyError(null, model)
    }
}
