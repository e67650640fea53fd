/*
 * Turns address-proposal events into update functions for the home map model. Because it uses
 * transformLatest, a new event cancels work still running for the previous one, including a poll
 * in progress. Adding a home and checking a proposal both go through runHomePolling, which emits
 * an update, suspends until that update's job completes, calls the repository poller with the
 * model it stored, then emits an update built from the response. Ending or closing resets the
 * proposal state and picks the next view mode. updateHomeInfo folds a finished proposal into the
 * model.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.common.emitWithPrompt
import com.syriren.makani.domain.home.HomeScreenMessages
import com.syriren.makani.domain.user.HomeProposal
import com.syriren.makani.domain.user.ProposalStatus
import com.syriren.makani.domain.user.Proposals
import com.syriren.makani.domain.user.UserRepository
import com.syriren.makani.home.presenter.AddressProposalEvent
import com.syriren.makani.home.presenter.AddressProposalState
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.makani.home.presenter.HomeViewMode
import com.syriren.makani.home.presenter.Message
import com.syriren.makani.workscheduler.WorkScheduler
import com.syriren.utils.common.Consumable
import com.syriren.utils.common.Response
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest
import org.threeten.bp.Duration

/**
 * pollDelay is only handed to the repository calls, and promptDuration only to emitWithPrompt.
 */
class AddressProposalUseCase(
    val userRepository: UserRepository,
    val proposalErrorHandler: ProposalErrorHandler,
    val pollDelay: Duration,
    val promptDuration: Duration,
    val workScheduler: WorkScheduler,
    val messages: HomeScreenMessages,
) : MapEventUseCase<AddressProposalEvent> {
    /**
     * If Close arrives while an AddNewHome poll is suspended, the poll's block is cancelled and no
     * result update is emitted for it.
     */
    override fun transform(flow: Flow<AddressProposalEvent>): Flow<suspend HomeMapUiModel.() -> HomeMapUiModel> =
        flow.transformLatest { event ->
            when (event) {
                is AddressProposalEvent.AddNewHome -> runHomePolling {
                    // userLocation is read from the model that runHomePolling stored, because that
                    // model is the lambda's receiver.
                    userRepository.shareLocation(event.location, pollDelay, userLocation)
                }

                is AddressProposalEvent.CheckHomeProposal -> runHomePolling {
                    userRepository.respondToProposal(event.id, pollDelay)
                }

                // EndProposal and Close share one handler and both set invalidateHomes, so the
                // homes are reloaded either way.
                AddressProposalEvent.EndProposal, AddressProposalEvent.Close ->
                    emitWithPrompt(promptDuration) { model -> with(model) {
                        copy(
                            invalidateHomes = Consumable(Unit),
                            addressProposalState = AddressProposalState.Idle,
                            viewMode = when (val state = (viewMode as? HomeViewMode.AddNewHome)?.state) {
                                AddressProposalState.Idle, AddressProposalState.Saving, is AddressProposalState.Error, AddressProposalState.Select ->
                                    HomeViewMode.AddHome()

                                is AddressProposalState.Saved -> HomeViewMode.MyHome(
                                    state.home,
                                    state.home,
                                    Message(messages.homeSavedMessage(), Message.Icon.Check)
                                )

                                null -> viewMode
                            }
                        )
                    } }

                AddressProposalEvent.Start -> emitWithPrompt(
                    promptDuration,
                    AddressProposalUseCaseStartAddressProposalClosure2(this@AddressProposalUseCase)
                )
            }
        }

    internal suspend fun updateHomeInfo(proposal: HomeProposal, model: HomeMapUiModel): HomeMapUiModel {
        val id = proposal.proposalId
        val home = proposal.home
        return when {
            // A proposal without a home is treated as rejected: proposalErrorHandler gets a null
            // error, and its status is overwritten as Rejected.
            home == null -> proposalErrorHandler
                .applyError(null, model)
                .copy(
                    profileWithProposals = model.profileWithProposals?.let { profile ->
                        val rejected = HomeProposal(id, null)
                        profile.copy(
                            proposals = Proposals(
                                profile.proposals.statuses.filterKeys { it.proposalId != rejected.proposalId } +
                                    (rejected to ProposalStatus.Rejected)
                            )
                        )
                    }
                )

            else -> {
                // A home with the same id is removed and the new one is appended, so re-approving
                // it replaces it instead of duplicating it, and it moves to the end of the list.
                val homes = model.homes.filter { it.id != home.id }
                // Both side effects happen before the updated model is built, even if
                // profileWithProposals is null.
                userRepository.refreshUser()
                workScheduler.scheduleProfileFetch()
                model.copy(
                    homes = homes + home,
                    invalidateHomes = Consumable(Unit),
                    profileWithProposals = model.profileWithProposals?.let { current ->
                        val profile = current.withHome(home)
                        // The approved key carries the home, so it is not equal to an earlier key
                        // that had the same id, which is why the id filter is needed.
                        val approved = HomeProposal(id, home)
                        profile.copy(
                            proposals = Proposals(
                                profile.proposals.statuses.filterKeys { it.proposalId != approved.proposalId } +
                                    (approved to ProposalStatus.Approved)
                            )
                        )
                    },
                    addressProposalState = AddressProposalState.Saved(home),
                    viewMode = HomeViewMode.AddNewHome(AddressProposalState.Saved(home))
                )
            }
        }
    }

    // Captures the current model through an emitted update, waits for it, then polls and emits the result.
    suspend fun FlowCollector<suspend HomeMapUiModel.() -> HomeMapUiModel>.runHomePolling(
        poller: suspend HomeMapUiModel.() -> Response<HomeProposal>
    ) {
        val previousModel = AtomicReference<HomeMapUiModel?>()
        val job = Job()
        emit(AddressProposalUseCaseRunHomePollingInlinedEmitAndJoinClosure(job, previousModel))
        job.join()
        // If the emitted update never stored a model, polling stops here with this exception.
        val model = previousModel.get()
            ?: throw UninitializedPropertyAccessException("lateinit property previousModel has not been initialized")
        // The poller runs after the model update has finished, so it gets the model as it was when
        // this event was handled.
        val response = poller(model)
        emit(AddressProposalUseCaseRunHomePollingClosure3(response, this@AddressProposalUseCase))
    }
}
