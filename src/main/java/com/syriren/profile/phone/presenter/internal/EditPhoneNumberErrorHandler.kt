/*
 * Turns a SyrirenError into an updated UI model. The error code picks an EditPhoneNumberErrorType,
 * which supplies the message and says which input fields it invalidates.
 */
package com.syriren.profile.phone.presenter.internal

import com.syriren.makani.common.validation.ValidatedHelper
import com.syriren.makani.domain.user.InvalidEditProfileReasons
import com.syriren.profile.phone.presenter.EditPhoneNumberUiModel
import com.syriren.utils.common.SyrirenError

class EditPhoneNumberErrorHandler(private val reasons: InvalidEditProfileReasons) {

    fun applyError(e: SyrirenError?, model: EditPhoneNumberUiModel): EditPhoneNumberUiModel {
        // Unknown error codes fall back to the generic message
        val errorType = EditPhoneNumberErrorType.allTypes.find {
            // Case-insensitive match in declaration order; a null error or null code matches
            // Default, whose code is null.
            it.code.equals(e?.code, true)
        } ?: EditPhoneNumberErrorType.Default

        val msg = errorType.toMessage(reasons, e)

        // Unaffected fields keep their state, and the prompt message is set in every case.
        return model.copy(
            phoneNumber = if(errorType.affectsPhoneNumber) {
                ValidatedHelper.toInvalid(model.phoneNumber, msg)
            } else model.phoneNumber,

            verificationCode = if(errorType.affectsVerificationCode) {
                ValidatedHelper.toInvalid(model.verificationCode, msg)
            } else model.verificationCode,

            promptMessage = msg
        )
    }

}
