/*
 * Turns first-name and last-name events into reducers that copy the sign-up UI model, storing the
 * entered value passed through validIf with a not-blank check.
 */
package com.syriren.facebook.authorization.internal

import com.syriren.facebook.authorization.SocialSignUpEvent
import com.syriren.facebook.authorization.SocialSignUpUiModel
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.common.validation.validIf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal object NameUseCase: UseCase<SocialSignUpEvent.NameEvent, SocialSignUpUiModel> {

    /**
     * flatMapLatest cancels the previous inner flow when a new event arrives, so a stale update
     * cannot emit after a newer one.
     */
    override fun handle(events: Flow<SocialSignUpEvent.NameEvent>): Flow<suspend (SocialSignUpUiModel) -> SocialSignUpUiModel> =
        events.flatMapLatest { event ->
            when (event) {
                is SocialSignUpEvent.SetFirstName -> updateFirstName(event)
                is SocialSignUpEvent.SetLastName -> updateLastName(event)
            }
        }


    private fun updateFirstName(event: SocialSignUpEvent.SetFirstName): Flow<suspend (SocialSignUpUiModel) -> SocialSignUpUiModel> = flow {
        // The reducer reads the model only when applied. An empty or whitespace-only value fails
        // isNotBlank, while "Lee" passes.
        emit { it.copy(firstName = event.value.validIf(String::isNotBlank)) }
    }

    private fun updateLastName(event: SocialSignUpEvent.SetLastName): Flow<suspend (SocialSignUpUiModel) -> SocialSignUpUiModel> = flow {
        // The last name follows the same blank rule as the first name.
        emit { it.copy(lastName = event.value.validIf(String::isNotBlank)) }
    }

}
