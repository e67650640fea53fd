/*
 * Screen state for editing a contact phone number; the prompt message is read and replaced through
 * the Promptable contract.
 */
package com.syriren.profile.contact.phone.presenter

import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.Promptable
import com.syriren.makani.common.validation.Validated
import com.syriren.makani.domain.LoadingState

data class EditContactPhoneNumberUiModel(
        val phoneNumber: Validated<PhoneNumber>,
        val loadingState: LoadingState,
        val promptMessage: String?
) : Promptable<EditContactPhoneNumberUiModel, String> {

    /**
     * Computed in the body, so it is not one of the copy or equals parameters, but each copy
     * reruns the constructor and recomputes it.
     */
    val isValid = phoneNumber.isValid

    override val value: String? get() = promptMessage

    override fun withValue(newValue: String?): EditContactPhoneNumberUiModel =
            copy(promptMessage = newValue)
}
