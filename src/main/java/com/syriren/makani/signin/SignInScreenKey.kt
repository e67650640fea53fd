/*
 * Parcelable navigation key for the sign-in screen, so the backstack can save it. It carries the
 * phone number, written through PhoneNumberParceler, and the expired-authorization flag that gates
 * the sign-out dialog. It also names the layout and the animated change handler to use.
 */
package com.syriren.makani.signin

import com.syriren.makani.R
import com.syriren.makani.authorization.PhoneNumberParceler
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

@Parcelize
internal data class SignInScreenKey(
    val phoneNumber: @WriteWith<PhoneNumberParceler> PhoneNumber,
    val isAuthorizationExpired: Boolean,
) : MakaniViewKey {

    override fun layout(): Int = R.layout.sign_in_screen

    override fun viewChangeHandler(): ViewChangeHandler = MakaniAnimatorChangeHandler
}
