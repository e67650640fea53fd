/*
 * Turns each AddHome event into a model update that switches the view into add-home mode with the
 * event's mode, wrapped by emitWithPrompt with the configured prompt duration. Because
 * transformLatest is used, a newer AddHome event cancels whatever the block is still doing for the
 * previous one.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.common.emitWithPrompt
import com.syriren.makani.domain.home.HomeScreenMessages
import com.syriren.makani.home.presenter.AddExistingHomeMode
import com.syriren.makani.home.presenter.AddHome
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.makani.home.presenter.HomeViewMode
import com.syriren.makani.home.presenter.Message
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import org.threeten.bp.Duration

class SwitchAddHomeModeUseCase(
    private val messages: HomeScreenMessages,
    private val promptDuration: Duration,
) : MapEventUseCase<AddHome> {

    /**
     * The transformLatest operator is experimental, so the override must opt in.
     */
    @ExperimentalCoroutinesApi
    override fun transform(flow: Flow<AddHome>): Flow<suspend (HomeMapUiModel) -> HomeMapUiModel> = flow.transformLatest { event ->
        emitWithPrompt(promptDuration) { model: HomeMapUiModel ->
            model.copy(
                viewMode = HomeViewMode.AddHome(
                    addExistingHomeMode = event.mode,
                    message = if (event.mode == AddExistingHomeMode.Map) {
                        // Only Map mode gets a message: the map-mode warning text with an alert
                        // icon.
                        Message(
                            text = messages.mapModeWarning,
                            icon = Message.Icon.Alert
                        )
                    } else {
                        // Any other mode sets the message to null, so a warning from an earlier
                        // Map switch does not carry over.
                        null
                    }
                )
            )
        }
    }
}
