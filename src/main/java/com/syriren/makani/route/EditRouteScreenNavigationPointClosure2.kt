/*
 * Calls screen.NavigationPoint again with every captured argument whenever it is invoked with a
 * composer, so the point is drawn with the same modifier, index, visibility, selection, text and
 * click and remove handlers.
 */
package com.syriren.makani.route

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class EditRouteScreenNavigationPointClosure2(
    private val screen: EditRouteScreen,
    private val modifier: Modifier,
    private val index: Int,
    private val visibility: RemovalVisibility,
    private val selected: Boolean,
    private val text: String,
    private val onClick: () -> Unit,
    private val onRemove: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * The int given at call time is ignored; the stored changed flags are passed with their lowest
     * bit set, and defaultFlags go through unchanged.
     */
    override fun invoke(composer: Composer?, index2: Int) =
        screen.NavigationPoint(
            modifier,
            index,
            visibility,
            selected,
            text,
            onClick,
            onRemove,
            composer,
            changedFlags or 1,
            defaultFlags
        )
}
