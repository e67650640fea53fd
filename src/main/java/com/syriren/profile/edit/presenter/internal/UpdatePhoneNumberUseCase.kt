/*
 * Turns changes to the stored user's primary phone number into reducers that write it into the
 * edit-profile model. The events flow is never read, so output depends only on the repository's
 * user stream. Null users and users with no primary number are skipped.
 */
package com.syriren.profile.edit.presenter.internal

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.user.UserRepository
import com.syriren.profile.edit.presenter.EditProfileEvent
import com.syriren.profile.edit.presenter.EditProfileUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class UpdatePhoneNumberUseCase(
    private val repository: UserRepository,
) : UseCase<EditProfileEvent, EditProfileUiModel> {

    /**
     * A sequence of numbers "A", none, "A" gives one reducer, because the missing number is
     * dropped before distinctUntilChanged compares them.
     */
    override fun transform(events: Flow<EditProfileEvent>): Flow<suspend (EditProfileUiModel) -> EditProfileUiModel> {
        return repository
            .observeUser()
            .filterNotNull()
            .mapNotNull { it.primaryPhoneNumber }
            .distinctUntilChanged()
            .map<String, suspend (EditProfileUiModel) -> EditProfileUiModel> {
                { model -> model.copy(phoneNumber = it) }
            }
    }
}
