/*
 * Turns the profile menu's event stream into a stream of ui models. Four use cases each get the
 * same events and emit reducers, which are merged and folded into one model.
 */
package com.syriren.profile.presenter

import com.syriren.authorization.AuthorizationRepository
import com.syriren.makani.common.usecase.handle
import com.syriren.makani.domain.feedback.FeedbackRepository
import com.syriren.makani.domain.user.UserRepository
import com.syriren.presentation.Presenter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold

internal class ProfileMenuPresenter @Inject constructor(
    authorizationRepository: AuthorizationRepository,
    userRepository: UserRepository,
    feedbackRepository: FeedbackRepository
) : Presenter<ProfileMenuEvent, ProfileMenuUiModel>() {

    /**
     * Each entry is a use case's handle bound as an events-to-reducers function. The profile use
     * case also gets a lambda that suspends until models yields its first value.
     */
    private val useCases = listOf<(Flow<ProfileMenuEvent>) -> Flow<UiModelReducer<ProfileMenuUiModel>>>(
        SignOutUseCase(authorizationRepository)::handle,
        LoggedInStateUseCase(authorizationRepository)::handle,
        ProfileUseCase(userRepository) { models.first() }::handle,
        FeedbackUseCase(feedbackRepository)::handle
    )

    /**
     * The initial ProfileMenuUiModel() is emitted before any reducer runs. distinctUntilChanged
     * then drops reducers that leave the model equal.
     */
    override fun transform(events: Flow<ProfileMenuEvent>): Flow<ProfileMenuUiModel> =
        useCases.map { it(events) }
            .merge()
            // Each use case emits a reducer that is applied to the latest ui model.
            .runningFold(ProfileMenuUiModel()) { model, reducer -> reducer(model) }
            .distinctUntilChanged()
}
