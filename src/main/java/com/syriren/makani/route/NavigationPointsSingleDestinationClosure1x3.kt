/*
 * Composable that draws the route-destination icon as a padded, rounded tap target; tapping it
 * runs SingleDestinationEdit, which goes to an EditRouteScreenKey for this screen.
 */
package com.syriren.makani.route

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.syriren.makani.common.style.MakaniTheme

internal class NavigationPointsSingleDestinationClosure1x3(private val points: NavigationPoints) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips to the group end only when the flags report no change and the composer is
        // skipping.
        if (changed and 11 xor 2 == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Modifier order matters here: the outer padding sits outside the clip, so the rounded
            // click area covers only the icon and the inner padding.
            Icon(
                painterResource(R.drawable.ic_route_destination, composer, 0),
                null,
                Modifier
                    .padding(MakaniTheme.spacing.padding)
                    .clip(RoundedCornerShape(100))
                    .clickable(onClick = SingleDestinationEdit(points))
                    .padding(MakaniTheme.spacing.padding),
                Color.h,
                composer,
                56,
                0
            )
        }
    }
}
