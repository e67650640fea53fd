/*
 * A composable lambda that renders the screen's TopViews with the captured modifier, so the call
 * can be passed where a no-argument composable is expected.
 */
package com.syriren.makani.route

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class EditRouteScreenTopViewsClosure3(
    private val screen: EditRouteScreen,
    private val modifier: Modifier,
    // Change flags of the calling composition
    private val changed: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        screen.TopViews(modifier)
    }
}
