/*
 * Puts the model into the saving state and passes that model out through a shared reference. The
 * reference is set before the job completes, so whoever waits on the job reads the saving model.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.home.presenter.AddressProposalState
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.makani.home.presenter.HomeViewMode
import kotlinx.coroutines.CompletableJob
import java.util.concurrent.atomic.AtomicReference

class AddressProposalUseCaseRunHomePollingInlinedEmitAndJoinClosure(
    private val job: CompletableJob,
    private val latestModelRef: AtomicReference<HomeMapUiModel?>
) : suspend (HomeMapUiModel) -> HomeMapUiModel {

    override suspend fun invoke(model: HomeMapUiModel): HomeMapUiModel {
        val savingState = AddressProposalState.Saving
        // The same Saving state goes into both fields, so the proposal state and the AddNewHome
        // view mode agree.
        val savingModel = model.copy(
            addressProposalState = savingState,
            viewMode = HomeViewMode.AddNewHome(savingState)
        )
        latestModelRef.set(savingModel)
        // Lets the emitter waiting on this job resume once the update is applied.
        job.complete()
        return savingModel
    }
}
