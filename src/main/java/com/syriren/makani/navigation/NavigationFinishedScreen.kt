/*
 * Shows the end-of-trip screen: a top bar with a completion title and a bottom panel with map
 * mode, location and exit controls, both sliding into view once. NavigationFinishedScreen owns one
 * Animatable that starts at 1 and animates to 0, and passes its current value to TopView and
 * BottomViews. Each of those moves itself by that fraction of its own measured height, so 1 hides
 * it off its edge and 0 leaves it in place. Both the system back gesture and the exit button call
 * onFinishClick, so the caller decides what finishing does.
 */
@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package com.syriren.makani.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.syriren.makani.common.style.FilledButton
import com.syriren.makani.common.style.MakaniShapes
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.compose.widget.MapModeButton
import com.syriren.makani.compose.disableParentClipping
import com.syriren.makani.databinding.CenterLocationButtonBinding

@Composable
fun NavigationFinishedScreen(
    onFinishClick: () -> Unit
) {
    MakaniTheme {
        // Back presses go to the same callback as the exit button, so leaving the screen takes one
        // path either way.
        BackHandler(onBack = { onFinishClick() })
        Column(
            modifier = Modifier
        ) {
            // 1f keeps the top and bottom bars pushed out of view; animating to 0f slides them in
            val slideDownAnimation = remember { Animatable(initialValue = 1.0f) }
            TopView(slideDownAnimation.value)
            // The weighted spacer takes all leftover height, which pins the top bar to the top and
            // the bottom panel to the bottom.
            Spacer(modifier = Modifier.weight(1f))
            BottomViews(slideDownAnimation.value, onFinishClick)

            // The key is the remembered Animatable, which never changes, so the slide-in runs once
            // when the screen enters composition and not again on recomposition.
            LaunchedEffect(slideDownAnimation) {
                slideDownAnimation.animateTo(0f, TweenSpec())
            }
        }
    }
}

@Composable
fun TopView(translationYAnimation: Float) {

    // Starts at 0, so before the first size report the offset is 0 whatever the animation value
    // is.
    val height = remember { mutableStateOf(0) }

    val makaniColors = MakaniTheme.currentColors()

    Surface(
        modifier = Modifier
            .onSizeChanged { size -> height.value = size.height }
            .statusBarsPadding()
            .fillMaxWidth()
            .padding(horizontal = MakaniTheme.spacing.medium, vertical = MakaniTheme.spacing.small)
            // Shifts the bar upwards by a fraction of its own measured height
            .offset {
                // Example: a measured height of 200 px with an animation value of 0.5 gives an
                // offset of -100 px. At 1 the bar moves up by its full height, and that height
                // includes the status bar padding because onSizeChanged comes first in the chain.
                IntOffset(0, -(height.value * translationYAnimation).toInt())
            },
        shape = MakaniShapes.smallShape,
        color = makaniColors.surface,
        elevation = MakaniTheme.elevations.default
    ) {
        Row(
            modifier = Modifier.padding(start = MakaniTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.completed_trip),
                modifier = Modifier.fillMaxWidth(),
                style = MakaniTheme.typography.headlineBold(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start
            )
        }
    }

}

@Composable
fun BottomViews(translationYAnimation: Float, onFinishClick: () -> Unit) {

    val height = remember { mutableStateOf(0) }

    // onSizeChanged comes before the offset, so the panel is measured at its own size and the
    // offset does not change that height.
    Column(modifier = Modifier
        .fillMaxWidth()
        .onSizeChanged { size -> height.value = size.height }
        // Shifts the panel downwards by a fraction of its own measured height
        .offset { IntOffset(0, (height.value * translationYAnimation).toInt()) }
    ) {
        MapModeButton(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(all = MakaniTheme.spacing.small)
                .padding(end = MakaniTheme.spacing.small)
        )

        UserLocationButton(modifier = Modifier.align(Alignment.CenterHorizontally))

        FilledButton(
            modifier = Modifier
                .padding(horizontal = MakaniTheme.spacing.medium)
                .padding(top = MakaniTheme.spacing.small, bottom = MakaniTheme.spacing.medium)
                .navigationBarsPadding()
                .height(48.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.exit),
            onClick = { onFinishClick() }
        )
    }

}

/**
 * Inflates CenterLocationButtonBinding inside Compose and passes the binding to
 * disableParentClipping on each update.
 */
@Composable
fun UserLocationButton(modifier: Modifier) {
    AndroidViewBinding(
        factory = CenterLocationButtonBinding::inflate,
        modifier = modifier
            .padding(end = MakaniTheme.spacing.small)
            .wrapContentSize(),
        update = { disableParentClipping(this) }
    )
}
