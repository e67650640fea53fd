/*
 * Navigation key for the favorites screen: it names the layout to inflate and the animated change
 * handler used for transitions to and from it.
 */
package com.syriren.makani.favorites

import com.syriren.makani.R
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize

@Parcelize
object FavoritesScreenKey : MakaniViewKey {
    override fun layout(): Int = R.layout.favorites_screen_layout

    override fun viewChangeHandler(): ViewChangeHandler = MakaniAnimatorChangeHandler
}
