/*
 * Parcelable navigation key for the search screen: it carries the query text and picks its layout
 * and animated change handler.
 */
package com.syriren.makani.search

import com.syriren.makani.R
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.simplestack.MakaniAnimatorChangeHandler
import com.zhuinden.simplestack.navigator.ViewChangeHandler
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchScreenKey(val query: String) : MakaniViewKey {
    override fun layout(): Int {
        return when {
            // The Discovery flag is read on each layout() call, so the layout follows the flag's
            // state at that moment.
            Feature.Discovery.isEnabled() -> R.layout.search_screen_with_discovery
            else -> R.layout.search_screen
        }
    }

    override fun viewChangeHandler(): ViewChangeHandler {
        return MakaniAnimatorChangeHandler
    }
}
