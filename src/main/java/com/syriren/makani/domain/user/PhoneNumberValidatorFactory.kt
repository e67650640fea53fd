/*
 * Qualifier that selects which SingleReasonValidator.Factory for PhoneNumber gets injected into
 * EditProfileValidator.
 */
package com.syriren.makani.domain.user

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class PhoneNumberValidatorFactory
