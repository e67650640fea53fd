/*
 * Maps each emitted profile to a UI-model reducer by wrapping it, together with the use case, in a
 * ProfileUpdate that performs the actual state change.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.domain.user.Profile
import com.syriren.makani.home.presenter.HomeMapUiModel

internal class GetUserHomeUseCaseProfileChangesClosure2(
   private val useCase: GetUserHomeUseCase
) : suspend (Profile) -> (suspend HomeMapUiModel.() -> HomeMapUiModel) {
   override suspend fun invoke(profile: Profile): suspend HomeMapUiModel.() -> HomeMapUiModel =
      ProfileUpdate(profile, useCase)
}
