/*
 * Turns a flow of offline-mode events into a flow of UI models. Each use case gets the same event
 * flow and emits functions that map one UI model to the next. Those functions are merged and
 * applied in order, starting from a default model.
 */
package com.syriren.makani.offlinemode

import com.syriren.makani.common.usecase.handle
import com.syriren.makani.domain.offline.OfflineModeRepository
import com.syriren.makani.offlinemode.internal.OfflineStateUseCase
import com.syriren.makani.offlinemode.internal.RetryUseCase
import com.syriren.makani.offlinemode.internal.SwitchAutoSynchronizationUseCase
import com.syriren.makani.offlinemode.internal.SwitchOfflineModeUseCase
import com.syriren.makani.offlinemode.internal.SynchronizationUseCase
import com.syriren.makani.workscheduler.WorkScheduler
import com.syriren.presentation.Presenter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import org.threeten.bp.Clock

/**
 * The repository is shared by three use cases, the work scheduler by two, and the clock only by
 * the state use case.
 */
class OfflineModePresenter @Inject constructor(
    offlineModeRepository: OfflineModeRepository,
    workScheduler: WorkScheduler,
    clock: Clock
) : Presenter<OfflineModeEvent, OfflineModeUiModel>() {

    // Each use case only receives the events of its own type
    private val useCases = listOf<(Flow<OfflineModeEvent>) -> Flow<suspend (OfflineModeUiModel) -> OfflineModeUiModel>>(
        OfflineStateUseCase(offlineModeRepository, clock)::handle,
        SwitchOfflineModeUseCase(offlineModeRepository)::handle,
        SwitchAutoSynchronizationUseCase(offlineModeRepository)::handle,
        SynchronizationUseCase(workScheduler)::handle,
        RetryUseCase(workScheduler)::handle
    )

    /**
     * runningFold first emits the default OfflineModeUiModel, then applies each merged function,
     * in arrival order, to the latest model. distinctUntilChanged drops a model equal to the one
     * before it, so a function that returns an unchanged model emits nothing.
     */
    override fun transform(events: Flow<OfflineModeEvent>): Flow<OfflineModeUiModel> =
        useCases
            .map { it(events) }
            .merge()
            .runningFold(OfflineModeUiModel()) { uiModel, action -> action(uiModel) }
            .distinctUntilChanged()

}
