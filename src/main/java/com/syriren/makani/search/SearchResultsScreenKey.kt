/*
 * Navigation key for the search results screen that carries the search query, is parcelable so the
 * back stack can save it, and supplies the layout and animated transition.
 */
package com.syriren.makani.search

import com.syriren.makani.R
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler

import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchResultsScreenKey(
    val query: Query
) : MakaniViewKey {

    override fun layout(): Int = R.layout.search_results_screen

    override fun viewChangeHandler(): ViewChangeHandler = MakaniAnimatorChangeHandler
}
