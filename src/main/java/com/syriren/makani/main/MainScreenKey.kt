/*
 * Describes the main screen as a parcelable navigation key that inflates the main layout and
 * animates its transitions through a shared change handler.
 */
package com.syriren.makani.main

import com.syriren.makani.R
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize

@Parcelize
object MainScreenKey : MakaniViewKey {
    override fun layout(): Int = R.layout.main_screen

    override fun viewChangeHandler(): ViewChangeHandler = MakaniAnimatorChangeHandler
}
