/*
 * Row content that draws one icon, picked by NavigationPoints.iconFor from the model's source,
 * with no content description.
 */
package com.syriren.makani.route

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.syriren.makani.directions.presenter.DirectionsUiModel

internal class NavigationPointsMultipleDestinationsClosure2x1(private val points: NavigationPoints, private val model: DirectionsUiModel) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Draws when the changed flags mark an input as changed or the composer is not skipping;
        // otherwise the whole group is skipped and the earlier output stays.
        if (((changed and 81) xor 16) != 0 || !composer.skipping) {
            Icon(
                painterResource(NavigationPoints.iconFor(points, model.source), composer, 0),
                null,
                null,
                Color.h,
                composer,
                56,
                4
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
