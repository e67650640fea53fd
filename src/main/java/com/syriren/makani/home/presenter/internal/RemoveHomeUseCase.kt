/*
 * Handles a remove-home request by reading the current model, calling the repository, and then
 * emitting a prompt-timed reducer. That reducer changes the model only if the user is still on the
 * MyHome view. RemoveHome events are collected inside transform's own flow, so each event's
 * repository call and emission finish before the next event is handled.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.common.emitWithPrompt
import com.syriren.makani.domain.home.HomeRepository
import com.syriren.makani.domain.home.HomeScreenMessages
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.makani.home.presenter.HomeViewMode
import com.syriren.makani.home.presenter.Message
import com.syriren.makani.home.presenter.RemoveHome
import com.syriren.utils.common.Consumable
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.threeten.bp.Duration

internal class RemoveHomeUseCase(
    val messages: HomeScreenMessages,
    val repository: HomeRepository,
    val promptDuration: Duration,
    val currentModel: suspend () -> HomeMapUiModel
) : MapEventUseCase<RemoveHome> {

    override fun transform(flow: Flow<RemoveHome>): Flow<suspend HomeMapUiModel.() -> HomeMapUiModel> =
        flow {
            flow.collect {
                val model = currentModel.invoke()
                // The id is the profile's home addressProposalId. If any link in the chain is
                // null, fetchHomes is called instead of fetchHomeById.
                removeHome(model.profileWithProposals?.profile?.home?.addressProposalId)
            }
        }

    private suspend fun FlowCollector<suspend HomeMapUiModel.() -> HomeMapUiModel>.removeHome(
        homeId: String?
    ) {
        val response = if (homeId != null) {
            repository.fetchHomeById(homeId)
        } else {
            repository.fetchHomes()
        }

        // The view-mode check runs against the model the reducer receives, not the one read before
        // the request. If the user has left MyHome by then, the model comes back unchanged.
        emitWithPrompt(promptDuration) { model -> with(model) {
            if (viewMode is HomeViewMode.MyHome) {
                // A failure because no home is selected is treated like a successful removal
                val noHomeSelected = (response is Response.Failure
                        && (response as? Response.Failure.Http)?.error?.code == "no-home-selected")
                // On success, the profile's home is cleared, the homes are reloaded, and the view
                // moves to AddHome with a check-icon confirmation.
                if (response is Response.Success || noHomeSelected) {
                    copy(
                        invalidateHomes = Consumable(Unit),
                        profileWithProposals = profileWithProposals?.withHome(null),
                        viewMode = HomeViewMode.AddHome(
                            message = Message(messages.homeRemovedMessage(), Message.Icon.Check)
                        )
                    )
                } else {
                    // Any other failure keeps the MyHome view and only attaches an alert message.
                    // The cast holds because the enclosing branch already checked that viewMode is
                    // MyHome.
                    copy(
                        viewMode = (viewMode as HomeViewMode.MyHome).copy(
                            message = Message(messages.removeHomeFailedMessage(), Message.Icon.Alert)
                        )
                    )
                }
            } else {
                this
            }
        } }
    }
}
