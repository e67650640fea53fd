/*
 * Navigation key for the home screen: a parcelable singleton that inflates the home layout and
 * uses the app's animator change handler for the transition.
 */
package com.syriren.makani.profile

import com.syriren.makani.R
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize

@Parcelize
object HomeScreenKey : MakaniViewKey {

    override fun layout(): Int = R.layout.home_screen

    override fun viewChangeHandler(): ViewChangeHandler = MakaniAnimatorChangeHandler
}
