/*
 * Holds composable lambdas as fixed values inside nested objects, so every caller reuses one
 * instance instead of building a new lambda on each composition. The objects are created once and
 * hold no state, so any composition can read them.
 */
package com.syriren.makani.navigation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.syriren.makani.common.style.MakaniSpacing
import com.syriren.makani.common.style.MakaniTheme

object ComposableSingletons {

    object ComposeNavigationBottomSheetKt {
        /**
         * Color.Unspecified turns off tinting, so the drawable keeps its own colours.
         */
        val navigationIcon: @Composable () -> Unit = {
            Icon(painter = painterResource(id = R.drawable.ic_navigation), contentDescription = "", tint = Color.Unspecified)
        }
        /**
         * Renders nothing and serves as a no-op slot.
         */
        val emptyContent: @Composable () -> Unit = {
        }
        /**
         * Also renders nothing, as a second value separate from emptyContent.
         */
        val blankContent: @Composable () -> Unit = {
        }
    }

    object NavigationFinishedScreenKt {
        val finishedContent: @Composable () -> Unit = {
            Row(modifier = Modifier.padding(MakaniSpacing.contentPadding), verticalAlignment = Alignment.CenterVertically) {
                // A null contentDescription marks the icon as decorative, since the text beside it
                // carries the message.
                Icon(painter = painterResource(id = R.drawable.ic_navigation_finished), contentDescription = null, tint = Color.Unspecified)
                // Uses the content padding as the gap, so the spacing between icon and text
                // matches the outer padding.
                Spacer(modifier = Modifier.size(MakaniSpacing.contentPadding))
                // Long text is cut at two lines and ends with an ellipsis.
                Text(
                    text = stringResource(id = R.string.navigation_finished),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MakaniTheme.typography.body
                )
            }
        }
    }

}
