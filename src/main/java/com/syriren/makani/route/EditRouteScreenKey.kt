/*
 * A parcelable navigation key for the edit-route screen that carries a presenter key string,
 * inflates screen_edit_route and uses MakaniAnimatorChangeHandler for its transitions.
 */
package com.syriren.makani.route

import com.syriren.makani.R
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize

/**
 * As a data class, two keys with the same presenterKey compare equal.
 */
@Parcelize
data class EditRouteScreenKey(
    val presenterKey: String
) : MakaniViewKey {

    override fun layout(): Int = R.layout.screen_edit_route

    override fun viewChangeHandler(): ViewChangeHandler = MakaniAnimatorChangeHandler
}
