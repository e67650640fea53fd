/*
 * Navigation key for the reset-password screen: it carries the phone number, names the layout to
 * inflate and the animated handler used on screen changes.
 */
package com.syriren.makani.resetpassword

import com.syriren.makani.R
import com.syriren.makani.authorization.PhoneNumberParceler
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
data class ResetPasswordScreenKey(
    @TypeParceler<PhoneNumber, PhoneNumberParceler>
    val phoneNumber: PhoneNumber
) : MakaniViewKey {

    override fun layout(): Int = R.layout.reset_password_screen

    override fun viewChangeHandler(): ViewChangeHandler = MakaniAnimatorChangeHandler
}
