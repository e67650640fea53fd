/*
 * Turns save-home events into reducers over the home map UI model. Each event first emits a
 * reducer that sets the saving flag, then asks the user repository to verify the home's id. On
 * success, a reducer wrapped by emitWithPrompt with the configured duration switches to the
 * user's-home view with a saved message. On failure, a reducer clears the flag. transformLatest
 * cancels an unfinished save when a newer event arrives.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.common.emitWithPrompt
import com.syriren.makani.domain.home.HomeId
import com.syriren.makani.domain.home.HomeScreenMessages
import com.syriren.makani.domain.user.UserRepository
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.makani.home.presenter.HomeViewMode
import com.syriren.makani.home.presenter.Message
import com.syriren.makani.home.presenter.SaveHome
import com.syriren.makani.workscheduler.WorkScheduler
import com.syriren.utils.common.Consumable
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import org.threeten.bp.Duration

internal class SaveHomeUseCase(
    private val userRepository: UserRepository,
    private val workScheduler: WorkScheduler,
    private val messages: HomeScreenMessages,
    private val promptDuration: Duration
) : MapEventUseCase<SaveHome> {
    override fun transform(flow: Flow<SaveHome>): Flow<suspend (HomeMapUiModel) -> HomeMapUiModel> {
        return flow.transformLatest { save ->
            val saving: suspend (HomeMapUiModel) -> HomeMapUiModel = { it.copy(isSavingHomeLoading = true) }
            emit(saving)
            // Only the raw id value is sent. Any response that is neither Success nor Failure
            // emits nothing after the loading reducer.
            val response = userRepository.verifyCode(save.id.value)
            if (response is Response.Success) {
                emitWithPrompt(promptDuration) {
                    // first throws if the model no longer lists a home with the saved id, so the
                    // reducer relies on homes still containing it when applied.
                    val savedHome = it.homes.first { it.id == save.id }
                    // These side effects run when the reducer is applied to a model, not when the
                    // verification response arrives.
                    userRepository.refreshUser()
                    workScheduler.scheduleProfileFetch()
                    // The user's current home stays listed only if an approved proposal refers to it
                    val approvedUserHome = it.visibleHomes.firstOrNull { it.isUserHome }?.home
                        ?.takeIf { home ->
                            home.id in (it.profileWithProposals?.approvedProposals?.mapNotNull { proposal ->
                                proposal.home?.id
                            } ?: listOf())
                        }
                    // For example, if the visible user home H is the home of an approved proposal,
                    // homes [A, B] becomes [A, B, H]. Otherwise the list stays [A, B].
                    val homes = if (approvedUserHome == null) it.homes else it.homes.plus(approvedUserHome)
                    // The fresh Consumable values are one-shot signals telling observers to redraw
                    // the homes and reposition the camera.
                    it.copy(
                        homes = homes,
                        profileWithProposals = it.profileWithProposals?.withHome(savedHome),
                        viewMode = HomeViewMode.MyHome(
                            userHome = savedHome,
                            selectedHome = savedHome,
                            message = Message(
                                text = messages.homeSaved(),
                                icon = Message.Icon.Check
                            )
                        ),
                        isSavingHomeLoading = false,
                        invalidateHomes = Consumable(Unit),
                        invalidateCamera = Consumable(Unit)
                    )
                }
            }
            else if (response is Response.Failure) {
                // Only the loading flag is reset, so the view mode and homes are left as they were
                // before the save.
                val failed: suspend (HomeMapUiModel) -> HomeMapUiModel = { it.copy(isSavingHomeLoading = false) }
                emit(failed)
            }
        }
    }
}
