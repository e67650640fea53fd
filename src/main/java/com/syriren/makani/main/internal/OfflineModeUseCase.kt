/*
 * Turns hint-card events into repository calls and local flags, and turns repository state plus
 * those flags into OfflineHintMode updates for MainUiModel. transform merges two flows: one that
 * performs side effects and emits nothing, and one that combines hint visibility, offline state
 * and the two hidden flags. The flags are MutableStateFlows shared by both, so an event changes
 * the next combined mode.
 */
package com.syriren.makani.main.internal

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.offline.DownloadState
import com.syriren.makani.domain.offline.OfflineModeHintRepository
import com.syriren.makani.domain.offline.OfflineModeRepository
import com.syriren.makani.domain.offline.OfflineModeState
import com.syriren.makani.main.MainUiModel
import com.syriren.makani.main.OfflineEvent
import com.syriren.makani.main.OfflineHintMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import org.threeten.bp.Duration

/**
 * Drives the offline mode hint card of the home screen: asks to enable the offline mode, shows the download
 * progress, the download error and, once everything is downloaded, a hint that stays for [promptDuration].
 *
 * Work that must outlive the screen (enabling the offline mode, marking the hint shown) runs in [scope].
 */
internal class OfflineModeUseCase(
    private val offlineModeHintRepository: OfflineModeHintRepository,
    private val offlineModeRepository: OfflineModeRepository,
    private val promptDuration: Duration,
    private val scope: CoroutineScope,
) : UseCase<OfflineEvent, MainUiModel> {

    /**
     * These are instance fields, so they persist across transform calls and are shared by every
     * collector. Both start as false.
     */
    private val progressHidden = MutableStateFlow(false)
    private val errorHidden = MutableStateFlow(false)

    override fun transform(events: Flow<OfflineEvent>): Flow<suspend (MainUiModel) -> MainUiModel> {
        // flow<Nothing> never emits. Merging it only keeps event handling running while the result
        // is collected and cancels the handling when collection stops.
        val sideEffects = flow<Nothing> {
            events.collect { event ->
                when (event) {
                    // dismissHint runs inline, so the next event waits for it to return. Enable
                    // and DownloadedHintShown launch into scope instead and do not hold up later
                    // events.
                    OfflineEvent.Skip -> offlineModeHintRepository.dismissHint()
                    OfflineEvent.Enable -> scope.launch {
                        // Both flags are reset before enabling, so a card hidden during an earlier
                        // download or error shows again for the new attempt.
                        progressHidden.value = false
                        errorHidden.value = false
                        offlineModeRepository.enableOffline()
                    }
                    // A hide event only sets a flag. combine then recomputes, and the mode keeps
                    // its kind with hidden or visible changed.
                    OfflineEvent.HideProgress -> progressHidden.value = true
                    OfflineEvent.HideError -> errorHidden.value = true
                    OfflineEvent.DownloadedHintShown -> scope.launch {
                        // markHintShown runs after a delay of promptDuration. Because the work
                        // runs in scope, leaving the screen does not cancel it, and each
                        // DownloadedHintShown event launches its own delayed call.
                        delay(promptDuration.toMillis())
                        offlineModeHintRepository.markHintShown()
                    }
                }
            }
        }

        // combine emits only after all four sources have produced a value. The StateFlows have
        // values at once, so the first mode waits on the two repositories. distinctUntilChanged
        // drops results equal to the previous mode, for example when a hide flag changes while the
        // state is Disabled.
        val modes = combine(
            offlineModeHintRepository.observeHint(),
            offlineModeRepository.observeState(),
            progressHidden,
            errorHidden,
        ) { hintVisible, state, isProgressHidden, isErrorHidden ->
            state.toHintMode(hintVisible, isProgressHidden, isErrorHidden)
        }
            .distinctUntilChanged()
            .map<OfflineHintMode, suspend (MainUiModel) -> MainUiModel> { mode ->
                { model -> model.copy(offlineHintMode = mode) }
            }

        return merge(sideEffects, modes)
    }

    private fun OfflineModeState.toHintMode(
        hintVisible: Boolean,
        isProgressHidden: Boolean,
        isErrorHidden: Boolean,
    ): OfflineHintMode = when (this) {
        // While disabled, the hidden flags are ignored, and hint visibility alone chooses Ask or
        // Skipped.
        OfflineModeState.Disabled -> if (hintVisible) OfflineHintMode.Ask else OfflineHintMode.Skipped
        is OfflineModeState.Enabled -> {
            // Only the values of componentStates are read; the keys play no part.
            val downloads = componentStates.values
            val progresses = downloads.map { download ->
                when (download) {
                    is DownloadState.Downloading -> download.progress
                    is DownloadState.Downloaded -> 100
                    // An error counts as 0 here, but any error takes the first branch below, so a
                    // progress that includes one is never shown.
                    DownloadState.Error -> 0
                }
            }
            when {
                // Branch order sets precedence: an error wins over downloads in progress, and
                // Finished needs no error and no download in progress. An empty map matches
                // neither test and also yields Finished.
                downloads.any { it == DownloadState.Error } -> OfflineHintMode.Error(visible = !isErrorHidden)
                // Downloaded components count as 100 in the average. Downloading(40), Downloaded
                // and Downloading(70) give (40+100+70)/3 = 70. Downloading(33) and Downloading(34)
                // give 33.5, which toInt truncates to 33.
                downloads.any { it is DownloadState.Downloading } ->
                    OfflineHintMode.Progress(progresses.average().toInt(), hidden = isProgressHidden)
                else -> OfflineHintMode.Finished(showHint = hintVisible)
            }
        }
    }
}
