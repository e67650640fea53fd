/*
 * Combines the phone, name, password, code and general reasons needed for sign-up into one type.
 */
package com.syriren.makani.domain.user

interface InvalidSignUpReasons :
    InvalidPhoneNumberReasons,
    InvalidFullNameReasons,
    InvalidPasswordReasons,
    InvalidVerificationCodeReasons,
    InvalidReasons
