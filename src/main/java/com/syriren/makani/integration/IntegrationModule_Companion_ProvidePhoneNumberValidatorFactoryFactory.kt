/*
 * Supplies a SingleReasonValidator factory for phone numbers. get() resolves the PhoneNumberUtil
 * and passes it into the closure given to the factory.
 */
package com.syriren.makani.integration

import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.validation.SingleReasonValidator

import dagger.internal.DaggerGenerated
import dagger.internal.Factory

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

import javax.inject.Provider

@DaggerGenerated
class IntegrationModule_Companion_ProvidePhoneNumberValidatorFactoryFactory(
    val phoneNumberUtilProvider: Provider<PhoneNumberUtil>
) : Factory<SingleReasonValidator.Factory<PhoneNumber>> {
    public override fun `get`(): SingleReasonValidator.Factory<PhoneNumber> {
        // This resolves the util once per get() call, so the returned factory's closure holds that
        // instance and not the provider.
        val phoneNumberUtil = phoneNumberUtilProvider.get()
        return SingleReasonValidator.Factory<PhoneNumber>(
            IntegrationModuleCompanionProvidePhoneNumberValidatorFactoryClosure(phoneNumberUtil)
        )
    }
}
