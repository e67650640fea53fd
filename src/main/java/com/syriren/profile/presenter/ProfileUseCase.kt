/*
 * Turns menu-open events into a stream of model reducers. Each value from the repository's user
 * stream becomes a reducer that sets the profile. Each open event that passes the filter runs a
 * settings fetch, emitting Pending and then Done or Fail. Both streams are merged, so their
 * reducers interleave as they arrive.
 */
package com.syriren.profile.presenter

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.user.Profile
import com.syriren.makani.domain.user.UserRepository
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class ProfileUseCase(
    val repository: UserRepository,
    private val currentModel: suspend () -> ProfileMenuUiModel
) : UseCase<OpenProfileMenu, ProfileMenuUiModel> {

    /**
     * Pending is emitted before the suspending fetch, so the loading state is visible while it
     * runs. The Done or Fail reducer follows only once the response returns.
     */
    suspend fun FlowCollector<suspend ProfileMenuUiModel.() -> ProfileMenuUiModel>.fetchProfile() {
        emit { copy(loadingState = LoadingState.Pending) }

        val response = repository.fetchSettings()
        emit {
            when (response) {
                is Response.Success -> copy(loadingState = LoadingState.Done)
                is Response.Failure -> copy(loadingState = LoadingState.Fail())
            }
        }

    }

    override fun transform(events: Flow<OpenProfileMenu>):
            Flow<suspend ProfileMenuUiModel.() -> ProfileMenuUiModel> {

        // Every emitted value, null included, replaces the model's profile.
        val profileUpdates = repository.observeUser()
            .map<Profile?, suspend ProfileMenuUiModel.() -> ProfileMenuUiModel> {
                { copy(profile = it) }
            }

        val fetches: Flow<suspend ProfileMenuUiModel.() -> ProfileMenuUiModel> = flow {
            // Events are handled one at a time, so the next event is filtered only after the
            // current fetch finishes.
            events
                .filter {
                    // Only fetch for a logged-in user whose profile is missing or whose last load failed
                    val current = currentModel()
                    // For example, a logged-in user with a profile and a Done state is skipped,
                    // while a Fail state triggers a refetch.
                    current.isLoggedIn && (current.profile == null || current.loadingState is LoadingState.Fail)
                }
                .collect {
                    fetchProfile()
                }
        }

        return listOf(
            fetches,
            profileUpdates
        ).merge()

    }
}
