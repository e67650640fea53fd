/*
 * Lists the phone-number error codes the handler recognises, each with its own message from
 * InvalidEditProfileReasons.
 */
package com.syriren.profile.contact.phone.presenter.internal

import com.syriren.makani.domain.user.InvalidEditProfileReasons
import com.syriren.utils.common.SyrirenError

internal enum class EditContactPhoneNumberErrorType(val errorCode: String?) {
    UnsupportedContactPhoneNumber("unsupported-phone-number") {
        override fun describe(reasons: InvalidEditProfileReasons, error: SyrirenError?): String =
            reasons.phoneNumberInvalidReason()
    },

    /**
     * Has no code, so it is never matched and only serves as the fallback; it uses the general
     * reason.
     */
    Default(null) {
        override fun describe(reasons: InvalidEditProfileReasons, error: SyrirenError?): String =
            reasons.generalReason()
    };

    abstract fun describe(reasons: InvalidEditProfileReasons, error: SyrirenError?): String
}
