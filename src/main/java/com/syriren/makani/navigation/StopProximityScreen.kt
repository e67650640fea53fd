/*
 * Shows a stop-proximity overlay: a top card with the stop direction and a bottom panel with pause
 * and continue buttons. It also reports map insets so the map can keep clear of both panels. Each
 * panel's height and the full container height are written into remembered states by onSizeChanged
 * callbacks. An effect keyed on those states recomputes the insets and passes them to
 * onMapInsetsChange. Back presses and the pause button both call onPause.
 */
@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package com.syriren.makani.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.compose.widget.TintedButton
import com.syriren.makani.domain.navigation.StopDirection
import com.syriren.makani.map.interactors.directions.MapInsets
import org.threeten.bp.Duration

@Composable
fun StopProximityScreen(
    direction: StopDirection?,
    onPause: () -> Unit,
    onContinue: () -> Unit,
    onMapInsetsChange: (MapInsets) -> Unit)
{
    // Back press is handled as a pause
    BackHandler(onBack = {
        onPause()
    })
    MakaniTheme {
        // Measured heights of the top panel, the bottom panel and the container
        val topPadding = remember { mutableStateOf(0) }
        // Height of the bottom panel, used directly as the bottom inset.
        val sizeState = remember { mutableStateOf(0) }
        val containerHeight = remember { mutableStateOf(0) }
        // The effect reruns whenever any of the three heights changes. For example, container
        // 1000, bottom 300 and top 100 give (1000 - 300 - 100) * 0.8 + 100 = 580. Before anything
        // is measured, all heights are 0 and the insets are all zero.
        LaunchedEffect(
            topPadding.value,
            sizeState.value,
            containerHeight.value) {
            // The top inset takes 80% of the free height between the top and bottom parts
            val top = (containerHeight.value - sizeState.value - topPadding.value) * 0.8 + topPadding.value
            // toInt truncates the fraction, so a top of 580.8 becomes 580. The top value is passed
            // as the second argument and the bottom panel height as the fourth.
            onMapInsetsChange(MapInsets(0, top.toInt(), 0, sizeState.value))
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged {
                    // This callback comes before statusBarsPadding in the chain, so it reports the
                    // outer height, which includes the status bar padding.
                    containerHeight.value = it.height
                }
                .statusBarsPadding()
        ) {
            TopView(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .onSizeChanged {
                        // The callback sits in the caller's part of the modifier, so the height
                        // includes the padding that TopView adds after it.
                        topPadding.value = it.height
                    }, direction)

            BottomView(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .onSizeChanged {
                        sizeState.value = it.height
                    },
                onContinue = onContinue,
                onPause = onPause)
        }
    }
}

@Composable
fun BottomView(
    modifier: Modifier = Modifier,
    onPause: () -> Unit,
    onContinue: () -> Unit) {

    // One spacing value is used for the panel padding, the gap under the caption and the gap
    // between the buttons.
    val extraSpacing = MakaniTheme.spacing.medium
    Column(
        modifier = modifier
            .background(
                color = MakaniTheme.currentColors().surface,
                shape = MakaniTheme.shapes.topCornerShape
            )
            .padding(extraSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = extraSpacing),
            text = stringResource(R.string.pausing_caption),
            style = MakaniTheme.typography.caption()
        )

        Row(
            modifier = Modifier.fillMaxWidth().navigationBarsPadding(
                bottom = true,
                start = false,
                end = false
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // With equal weights, the two buttons split the row width left after the spacer. Only
            // the pause button gets a 10-second duration. The continue button gets none and is the
            // highlighted one.
            TintedButton(
                modifier = Modifier.weight(0.5f),
                text = stringResource(R.string.pause_btn_caption),
                icon = R.drawable.ic_pause_fill,
                duration = Duration.ofSeconds(10L),
                onClick = onPause,
                highlighted = false)

            Spacer(Modifier.width(extraSpacing))

            TintedButton(
                modifier = Modifier.weight(0.5f),
                text = stringResource(R.string.continue_btn_caption),
                icon = R.drawable.ic_continue_fill,
                duration = null,
                onClick = onContinue,
                highlighted = true)
        }
    }
}



@Composable
fun DirectionIcon(
    modifier: Modifier = Modifier
) {
    // The same arrow drawable is shown for every direction; only DirectionText varies with the
    // direction.
    Image(
        painter = painterResource(id = R.drawable.ic_arrow_down_right),
        contentDescription = "",
        modifier = modifier
            .size(40.dp))
}

@Composable
fun DirectionText(direction: StopDirection?) {
    // Left and Right each map to their own string. A null direction, or any other value, falls
    // back to the current-stop caption.
    val str = stringResource(
        id = when (direction) {
        StopDirection.Left -> R.string.stop_direction_left
        StopDirection.Right -> R.string.stop_direction_right
        else -> R.string.current_stop_caption
    })
    Text(text = str,
        style = MakaniTheme.typography.title())
}

@Composable
fun TopView(modifier: Modifier, direction: StopDirection?) {
    // The padding follows fillMaxWidth in the modifier passed to Surface, so it acts as an outer
    // margin around the card.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(MakaniTheme.spacing.medium),
        shape = MakaniTheme.shapes.smallShape,
        color = MakaniTheme.currentColors().surface) {
        Column {
            DirectionIcon()
            DirectionText(direction)
        }
    }
}
