/*
 * Adds a click handler to a modifier; onClick must be non-null when this runs, or !! throws.
 */
package com.syriren.makani.route

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

internal class NavigationPointsSingleNavigationPointClosure1x1x1(private val onClick: (() -> Unit)?) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier {
        return modifier.clickable(onClick = onClick!!)
    }
}
