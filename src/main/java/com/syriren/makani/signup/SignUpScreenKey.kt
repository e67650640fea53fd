/*
 * Describes the sign-up screen as a parcelable navigation key that carries an optional phone
 * number and an optional redirection message resource, and names the layout and animated change
 * handler used to show it.
 */
package com.syriren.makani.signup

import android.os.Parcelable
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.syriren.makani.R
import com.syriren.makani.authorization.PhoneNumberParceler
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<PhoneNumber, PhoneNumberParceler>()
data class SignUpScreenKey(
  val phoneNumber: PhoneNumber = PhoneNumber.EMPTY,
  @StringRes val redirectionMessageRes: Int? = null
) : MakaniViewKey, Parcelable {

  @LayoutRes
  override fun layout(): Int = R.layout.sign_up_screen

  override fun viewChangeHandler(): ViewChangeHandler = MakaniAnimatorChangeHandler
}
