/*
 * Turns an error into a prompt message on the edit-profile model, leaving the other fields
 * unchanged.
 */
package com.syriren.profile.edit.presenter

import com.syriren.makani.domain.user.InvalidEditProfileReasons
import com.syriren.utils.common.SyrirenError

class EditProfileErrorHandler(
    private val reasons: InvalidEditProfileReasons
) {

    // Unknown error codes fall back to the generic message
    fun handle(model: EditProfileUiModel, error: SyrirenError?): EditProfileUiModel {
        // A null error or null code matches Default directly, because a null errorCode equals null
        // in this case-insensitive comparison.
        val type = EditProfileErrorType.all.find { it.errorCode.equals(error?.code, true) }
            ?: EditProfileErrorType.Default
        return model.copy(promptMessage = type.describe(reasons))
    }
}
