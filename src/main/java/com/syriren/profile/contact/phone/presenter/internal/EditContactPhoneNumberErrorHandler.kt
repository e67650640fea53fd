/*
 * Maps an error to a message for the phone-number editor, marking the current number invalid and
 * showing the same message as the prompt.
 */
package com.syriren.profile.contact.phone.presenter.internal

import com.syriren.makani.common.validation.toInvalid
import com.syriren.makani.domain.user.InvalidEditProfileReasons
import com.syriren.profile.contact.phone.presenter.EditContactPhoneNumberUiModel
import com.syriren.utils.common.SyrirenError

class EditContactPhoneNumberErrorHandler(
        private val reasons: InvalidEditProfileReasons
) {

    fun handleError(error: SyrirenError?, uiModel: EditContactPhoneNumberUiModel): EditContactPhoneNumberUiModel {
        // Codes are compared ignoring case; a null error or null code matches nothing, so it falls
        // back to Default, whose errorCode is null.
        val type = EditContactPhoneNumberErrorType
            .values()
            .firstOrNull { it.errorCode?.equals(error?.code, true) ?: false }
                ?: EditContactPhoneNumberErrorType.Default
        val message = type.describe(reasons, error)
        return uiModel.copy(
                phoneNumber = (uiModel.phoneNumber.toInvalid(message)),
                promptMessage = message
        )
    }
}
