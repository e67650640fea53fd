/*
 * Navigation key for the stop search screen, carrying the stop position, the screen it came from,
 * the shared presenter key and the starting name, and giving the layout and animated transition.
 */
package com.syriren.makani.route

import com.syriren.makani.R
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchStopScreenKey(
    val stopIndex: Int,
    val source: Source,
    val presenterKey: String,
    val initialName: String,
) : MakaniViewKey {

    override fun layout(): Int = R.layout.direction_search_view_content
    override fun viewChangeHandler(): ViewChangeHandler = MakaniAnimatorChangeHandler

    enum class Source {
        Directions, EditRoute
    }
}
