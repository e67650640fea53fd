@file:JvmName("SignUpPhoneNumberScreenKt")

package com.syriren.makani.signup

import com.syriren.makani.common.view.PhoneInputTextField
import com.syriren.signup.NavigationStep
import com.syriren.signup.SignUpUiModel

fun PhoneInputTextField.updatePhoneField(
    model: SignUpUiModel,
    step: NavigationStep
) {
    // While step is current the field is left as is, so it is not overwritten during its own step.
    if (model.currentStep == step) {
        return
    }

    // Copies the model's phone number into the field while another step is current
    model.phoneNumber.value.let {
        // Writes only when the text differs, so an equal value triggers no set call.
        if (getPhoneNumber() != it) {
            setPhoneNumber(it)
        }
    }
}
