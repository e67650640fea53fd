/*
 * Turns a flow of HomeMapEvent into a flow of HomeMapUiModel for the home map screen. Each use
 * case is built once from the injected repositories, durations and scheduler, gets the shared
 * event flow through handle, and emits suspend reducer functions. transform merges these reducers
 * and applies them to the running model in the order they arrive. Two paths loop back into the
 * presenter: proposalSynchronizer pushes new events through sendEvents, and removeHome reads the
 * current model from models.
 */
package com.syriren.makani.home.presenter

import com.syriren.authorization.AuthorizationRepository
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.PromptDisplayDuration
import com.syriren.makani.domain.home.HomeRepository
import com.syriren.makani.domain.home.HomeScreenMessages
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.user.InvalidProposalReasons
import com.syriren.makani.domain.user.ProposalId
import com.syriren.makani.domain.user.UserRepository
import com.syriren.makani.home.presenter.internal.AddressProposalUseCase
import com.syriren.makani.home.presenter.internal.DeselectHomeUseCase
import com.syriren.makani.home.presenter.internal.GetHomesUseCase
import com.syriren.makani.home.presenter.internal.GetUserHomeUseCase
import com.syriren.makani.home.presenter.internal.NavigateBackUseCase
import com.syriren.makani.home.presenter.internal.ProposalErrorHandler
import com.syriren.makani.home.presenter.internal.RemoveHomeUseCase
import com.syriren.makani.home.presenter.internal.SaveHomeUseCase
import com.syriren.makani.home.presenter.internal.SelectHomeUseCase
import com.syriren.makani.home.presenter.internal.SwitchAddHomeModeUseCase
import com.syriren.makani.home.presenter.internal.UserLocationUseCase
import com.syriren.makani.home.presenter.internal.handle
import com.syriren.makani.workscheduler.WorkScheduler
import com.syriren.presentation.Presenter
import com.syriren.utils.common.Consumable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import org.threeten.bp.Duration
import javax.inject.Inject

class HomePresenter @Inject constructor(
    mapEvents: MapEvents,
    homeRepository: HomeRepository,
    userRepository: UserRepository,
    authorizationRepository: AuthorizationRepository,
    invalidProposalReasons: InvalidProposalReasons,
    @HomeProposalPollDelay pollDelay: Duration,
    @PromptDisplayDuration promptDuration: Duration,
    workScheduler: WorkScheduler,
    homeScreenMessages: HomeScreenMessages
) : Presenter<HomeMapEvent, HomeMapUiModel>() {

    /**
     * Lets GetUserHomeUseCase ask for a proposal check by re-entering the event stream as a
     * CheckHomeProposal event, so the check is handled by the same pipeline as UI events rather
     * than by a direct call.
     */
    private val proposalSynchronizer: suspend (ProposalId) -> Unit = {
        sendEvents(AddressProposalEvent.CheckHomeProposal(it))
    }

    private val handler = ProposalErrorHandler(invalidProposalReasons)

    private val getHomes = GetHomesUseCase(homeRepository)
    /**
     * These three are referenced as values without construction, so they are singletons that take
     * no dependencies.
     */
    private val setSelectedHome = SelectHomeUseCase
    private val removeSelectedHome = DeselectHomeUseCase
    private val mapEventUseCase = UserLocationUseCase(mapEvents)
    /**
     * SaveHomeUseCase and AddressProposalUseCase both receive workScheduler, homeScreenMessages
     * and promptDuration, so their prompts share the same display time.
     */
    private val saveHome = SaveHomeUseCase(userRepository, workScheduler, homeScreenMessages, promptDuration)
    private val getUserHome = GetUserHomeUseCase(userRepository, authorizationRepository, proposalSynchronizer)
    private val addressProposal = AddressProposalUseCase(
        userRepository, handler, pollDelay, promptDuration, workScheduler, homeScreenMessages
    )

    /**
     * The lambda gives RemoveHomeUseCase the model on demand: first() suspends until models has a
     * value, then returns it and stops collecting.
     */
    private val removeHome = RemoveHomeUseCase(homeScreenMessages, homeRepository, promptDuration) {
        models.first()
    }

    private val switchAddHomeMode = SwitchAddHomeModeUseCase(homeScreenMessages, promptDuration)

    private val navigateBack = NavigateBackUseCase

    // Each use case only receives the events of the type it handles.
    private val useCases = listOf<(Flow<HomeMapEvent>) -> Flow<suspend (HomeMapUiModel) -> HomeMapUiModel>>(
        { it.handle(getHomes) },
        { it.handle(setSelectedHome) },
        { it.handle(removeSelectedHome) },
        { it.handle(mapEventUseCase) },
        { it.handle(saveHome) },
        { it.handle(getUserHome) },
        { it.handle(addressProposal) },
        { it.handle(removeHome) },
        { it.handle(switchAddHomeMode) },
        { it.handle(navigateBack) },
    )

    /**
     * runningFold emits the initial model before any reducer runs, so the screen starts with homes
     * Pending and the profile Idle. distinctUntilChanged then drops any result equal to the
     * previous one. For example, if a reducer returns an unchanged model, nothing is emitted.
     */
    override fun transform(events: Flow<HomeMapEvent>): Flow<HomeMapUiModel> {
        // Every use case emits reducers; they are applied in turn to the latest model
        return useCases.map { it(events) }
            .merge()
            .runningFold(
                HomeMapUiModel(
                    homes = emptyList(),
                    userLocation = null,
                    invalidateHomes = Consumable(null),
                    invalidateCamera = Consumable(null),
                    profileLoadingState = LoadingState.Idle,
                    homesLoadingState = LoadingState.Pending,
                    isSavingHomeLoading = false,
                    profileWithProposals = null,
                    addressProposalState = AddressProposalState.Idle,
                    viewMode = HomeViewMode.Empty
                )
            ) { model, operator -> operator(model) }
            .distinctUntilChanged()
    }
}
