/*
 * Converts a failed address proposal into the add-new-home error state. applyError matches the
 * error code case-insensitively against AddressProposalErrorType.allValues. It falls back to
 * Default when the error is null or no code matches, then writes the same reason text into both
 * addressProposalState and an AddNewHome view mode.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.domain.user.InvalidProposalReasons
import com.syriren.makani.home.presenter.AddressProposalState
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.makani.home.presenter.HomeViewMode
import com.syriren.utils.common.SyrirenError

class ProposalErrorHandler(val reasons: InvalidProposalReasons) {
    fun applyError(e: SyrirenError?, model: HomeMapUiModel): HomeMapUiModel {
        val errorType = AddressProposalErrorType
                .allValues
                .firstOrNull { it.code.equals(e?.code, ignoreCase = true) }
                ?: AddressProposalErrorType.Default

        val reasonText = errorType.reasonText(reasons)
        return model.copy(
            addressProposalState = AddressProposalState.Error(reasonText),
            viewMode = HomeViewMode.AddNewHome(AddressProposalState.Error(reasonText))
        )
    }
}
