package com.syriren.makani.home.presenter.internal

import com.syriren.makani.common.emitWithPrompt
import com.syriren.makani.domain.home.HomeId
import com.syriren.makani.domain.home.HomeScreenMessages
import com.syriren.makani.domain.user.UserRepository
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
    override fun transform(flow: Flow<SaveHome>): Flow<MapModeller> {
        return flow.transformLatest { save ->
            emit { it.copy(isLoading = true) }
            val response = userRepository.verifyCode(save.id)
            if (response is Response.Success) {
                emitWithPrompt(promptDuration) {
                    val savedHome = it.homes.first { it.id == save.id }
                    userRepository.refresh()
                    workScheduler.scheduleProfileFetch()
                    // The user's current home stays listed only if an approved proposal refers to it
                    val approvedUserHome = it.visibleHomes.firstOrNull { it.isUserHome }?.home
                        ?.takeIf { home ->
                            HomeId(home.id) in (it.profileWithProposals?.approvedProposals?.mapNotNull { proposal ->
                                proposal.home?.id?.let { id -> HomeId(id) }
                            } ?: listOf())
                        }
                    val homes = if (approvedUserHome == null) it.homes else it.homes.plus(approvedUserHome)
                    it.copy(
                        homes = homes,
                        profileWithProposals = it.profileWithProposals?.withHome(savedHome),
                        viewMode = HomeViewMode.MyHome(
                            userHome = savedHome,
                            selectedHome = savedHome,
                            message = Message(
                                title = messages.homeSaved(),
                                icon = Message.Icon.Check
                            )
                        ),
                        isLoading = false,
                        invalidateHomes = Consumable(Unit),
                        invalidateCamera = Consumable(Unit)
                    )
                }
            }
            else if (response is Response.Failure) {
                emit { it.copy(isLoading = false) }
            }
        }
    }
}
