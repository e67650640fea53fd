/*
 * Lists edit-profile error codes; both current entries describe themselves with the general
 * reason.
 */
package com.syriren.profile.edit.presenter

import com.syriren.makani.domain.user.InvalidEditProfileReasons

internal enum class EditProfileErrorType(val errorCode: String?) {
    Invalid("invalid") {
        override fun describe(reasons: InvalidEditProfileReasons): String =
            reasons.generalReason()
    },

    Default(null) {
        override fun describe(reasons: InvalidEditProfileReasons): String =
            reasons.generalReason()
    };

    abstract fun describe(reasons: InvalidEditProfileReasons): String

    companion object {

        /**
         * Holds all entries in declaration order, so find tries Invalid before Default.
         */
        val all = values().toList()
    }
}
