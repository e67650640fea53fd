package com.syriren.makani.route

import com.syriren.makani.R
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditRouteScreenKey(
    val presenterKey: String
) : MakaniViewKey {

    override val layoutId: Int
        get() {
            return R.layout.screen_edit_route
        }

    override val viewChangeHandler: ViewChangeHandler
        get() {
            return MakaniAnimatorChangeHandler.changeHandler
        }
}
