package com.syriren.makani

import android.view.View

/**
 * A screen whose views sit along the top and the bottom edges of the map, which the map keeps clear of.
 */
interface TopAndBottomView {

    fun getTopViews(): List<View>

    fun getBottomViews(): List<View>
}
