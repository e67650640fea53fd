/*
 * Picks one of the caller's composables for the current loading state and animates each switch
 * between them. It also draws a themed circular progress spinner, suited to the pending slot.
 */
package com.syriren.makani.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.domain.FailReason
import com.syriren.makani.domain.LoadingState

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun LoadingComponent(
    idle: @Composable () -> Unit = {},
    pending: @Composable () -> Unit = {},
    success: @Composable () -> Unit,
    error: @Composable (FailReason) -> Unit,
    loadingState: LoadingState,
) {
    // The transition is keyed on loadingState, so only a change to an unequal state animates the
    // old content out and the new one in.
    AnimatedContent(targetState = loadingState) { state ->
        when (state) {
            // Fail is matched by type because it carries the reason handed to error.
            LoadingState.Done -> success()
            is LoadingState.Fail -> error(state.reason)
            LoadingState.Pending -> pending()
            LoadingState.Idle -> idle()
        }
    }
}

@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.padding(MakaniTheme.spacing.indicatorPadding),
        contentAlignment = Alignment.Center,
    ) {
        // The spinner has a fixed 30 dp size inside the theme padding.
        CircularProgressIndicator(
            modifier = Modifier.size(30.dp),
            color = MakaniTheme.colors.progressIndicator,
        )
    }
}
