/*
 * Describes the offline mode screen as a single parcelable navigation key that inflates the
 * offline_mode_screen layout and animates view changes with MakaniAnimatorChangeHandler.
 */
package com.syriren.makani.offlinemode

import com.syriren.makani.R
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize

@Parcelize
object OfflineModeScreenKey : MakaniViewKey {

    override fun layout(): Int = R.layout.offline_mode_screen

    override fun viewChangeHandler(): ViewChangeHandler = MakaniAnimatorChangeHandler
}
