/*
 * Gathers the reason interfaces the profile-edit flow needs into one type, so a single
 * implementation can be injected into EditProfileValidator.
 */
package com.syriren.makani.domain.user

interface InvalidEditProfileReasons :
    InvalidFullNameReasons,
    InvalidAvatarReasons,
    InvalidReasons,
    InvalidPhoneNumberReasons,
    InvalidVerificationCodeReasons,
    SmsLimitReasons,
    InvalidPhoneChangeReasons
