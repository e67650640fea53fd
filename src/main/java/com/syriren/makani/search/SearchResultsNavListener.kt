package com.syriren.makani.search

import android.view.View
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.main.MainScreenKey

class SearchResultsNavListener(
    val screen: SearchResultsScreen,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0 leads to the main screen; any other kind shows the search screen with the current query
        when (this.kind) {
            0 -> screen.getViewBackstack().m(MainScreenKey)
            else -> screen.getViewBackstack().q(SearchScreenKey(screen.screenKey.query.displayName), -1)
        }
    }
}
