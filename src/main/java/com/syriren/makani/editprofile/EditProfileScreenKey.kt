/*
 * Parcelable navigation key that names the edit profile layout to inflate and the animated change
 * handler used for transitions to and from it.
 */
package com.syriren.makani.editprofile

import com.syriren.makani.R
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize

@Parcelize
object EditProfileScreenKey : MakaniViewKey {

    override fun layout(): Int = R.layout.edit_profile_screen

    override fun viewChangeHandler(): ViewChangeHandler = MakaniAnimatorChangeHandler
}
