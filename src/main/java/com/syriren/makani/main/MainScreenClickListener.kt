package com.syriren.makani.main

import android.view.View
import com.syriren.makani.common.simplestack.backstack
import com.syriren.makani.favorites.FavoritesScreenKey
import com.syriren.makani.search.SearchScreenKey

/**
 * Click handler for the main screen; [mode] selects the action:
 * 0 opens favorites, 1 opens search, anything else resets the motion progress.
 */
class MainScreenClickListener(
    private val screen: MainScreen,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The mode is fixed at construction, so each action needs its own listener instance; any
        // unknown mode resets progress.
        when (mode) {
            0 -> screen.backstack.l(FavoritesScreenKey)
            1 -> screen.backstack.l(SearchScreenKey(""))
            else -> screen.progress = 0.0f
        }
    }
}
