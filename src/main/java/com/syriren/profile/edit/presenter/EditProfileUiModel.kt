/*
 * Immutable state of the edit-profile screen. Its prompt message is the value that Promptable
 * helpers read and replace.
 */
package com.syriren.profile.edit.presenter

import arrow.core.Either
import com.syriren.makani.common.Promptable
import com.syriren.makani.common.validation.Validated
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.user.FullName
import java.io.File
import okhttp3.HttpUrl

data class EditProfileUiModel(
    val firstName: Validated<String>,
    val lastName: Validated<String>,
    val phoneNumber: String?,
    val saveButtonEnabled: Boolean,
    val avatar: Either<HttpUrl, File>?,
    val schedulerState: LoadingState,
    val mustAllowEditName: Boolean,
    val mustAllowEditPhoneNumber: Boolean,
    val promptMessage: String?,
    val isContactNumber: Boolean = false,
    val isProfileLoaded: Boolean = false,
    // State of the avatar upload
    val loadingState: LoadingState = LoadingState.Idle,
) : Promptable<EditProfileUiModel, String> {

    /**
     * Built from the validated values whether or not they passed validation.
     */
    val fullName: FullName get() = FullName(firstName.value, lastName.value)

    /**
     * True only while loadingState, the avatar upload state, is Pending; schedulerState does not
     * count.
     */
    val isLoading: Boolean get() = loadingState == LoadingState.Pending

    override val value: String? get() = promptMessage

    /**
     * Returns a copy; a null newValue removes the prompt.
     */
    override fun withValue(newValue: String?): EditProfileUiModel = copy(promptMessage = newValue)
}
