/*
 * Composable content that draws the navigation demo point icon when showIcon is true, and emits
 * nothing when it is false.
 */
package com.syriren.makani.route

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.syriren.makani.R
import com.syriren.makani.common.style.MakaniTheme

internal class EditRouteScreenNavigationPointClosure1x2(private val showIcon: Boolean) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (showIcon) {
            // The icon takes its padding from MakaniTheme spacing and is tinted with Color.h;
            // contentDescription is null, so accessibility services get no label for it.
            Icon(
                painter = painterResource(id = R.drawable.ic_navigation_demo_point),
                contentDescription = null,
                modifier = Modifier.padding(MakaniTheme.spacing.iconPadding),
                tint = Color.h
            )
        }
    }
}
