/*
 * Restart lambda that runs NavigationPoints.MultipleDestinations again with the captured points,
 * modifier, model and flags. The lowest bit of the flags is set, and the incoming Int is ignored.
 */
package com.syriren.makani.route

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.syriren.makani.directions.presenter.DirectionsUiModel

internal class NavigationPointsMultipleDestinationsClosure3(private val points: NavigationPoints, private val modifier: Modifier, private val model: DirectionsUiModel, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        NavigationPoints.MultipleDestinations(points, modifier, model, composer, changed or 1)
    }
}
