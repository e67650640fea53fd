/*
 * Parcelable singleton navigation key for the social sign-up name screen, supplying its layout and
 * the animator-based change handler for transitions.
 */
package com.syriren.makani.signup

import android.os.Parcelable
import com.syriren.makani.R
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize

@Parcelize
object SocialSignUpNameScreenKey : MakaniViewKey, Parcelable {

  override fun layout(): Int = R.layout.social_sign_up_name_screen

  override fun viewChangeHandler(): ViewChangeHandler = MakaniAnimatorChangeHandler
}
