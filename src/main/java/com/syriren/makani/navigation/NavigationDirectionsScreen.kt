/*
 * Renders the active-navigation screen in Compose by layering a view-based instruction card, a
 * column of map control buttons and a bottom sheet over the map area. The screen measures its own
 * pieces with onSizeChanged and keeps the heights in state. It turns them into map insets that go
 * back to the caller, and into a vertical offset that keeps the buttons just above the sheet.
 * Every user action is forwarded through callbacks, so all state about voice, tracking and
 * cancelling lives with the caller.
 */
@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package com.syriren.makani.navigation

import android.view.View
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.google.accompanist.insets.navigationBarsHeight
import com.google.accompanist.insets.statusBarsPadding
import com.syriren.makani.common.ruler.formatDistance
import com.syriren.makani.common.style.MakaniShapes
import com.syriren.makani.common.style.MakaniSpacing
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.compose.widget.MapModeButton
import com.syriren.makani.databinding.NavigationInfoBinding
import com.syriren.makani.map.interactors.directions.MapInsets
import com.syriren.makani.map.interactors.navigation.NavigationUpdate
import com.syriren.makani.navigation.presenter.NavigationUiModel
import com.syriren.utils.android.setTextOrHide
import io.mehow.ruler.Distance
import kotlin.NoWhenBranchMatchedException

/**
 * Holds two loops that depend on measurement: child sizes update state, the state changes
 * recompose or re-place the layout, and the updated values flow back out through
 * onMapInsetsChange.
 */
@Composable
fun NavigationDirectionsScreen(
    model: NavigationUiModel,
    navigationUpdate: NavigationUpdate,
    isVoiceVisible: Boolean,
    isVoiceSelected: Boolean,
    onVoiceInstructionsChange: (Boolean) -> Unit,
    onTrackingClick: () -> Unit,
    onPhoneClick: () -> Unit,
    onCancelNavigationClick: () -> Unit,
    onMapInsetsChange: (MapInsets) -> Unit,
) {
    // A back press cancels navigation through the same callback as the sheet's cancel action,
    // instead of leaving the screen directly.
    BackHandler { onCancelNavigationClick() }

    // cardHeight holds the float that the sheet reports through onTopOffsetChange, and
    // buttonsHeight holds the measured height of ButtonColumn.
    val cardHeight = remember { mutableStateOf(0f) }
    val buttonsHeight = remember { mutableStateOf(0) }
    // For example, if the sheet reports 900f and the buttons measure 200 px, the offset is 700, so
    // the column ends at y = 900.
    val buttonColumnOffset by remember(cardHeight, buttonsHeight) {
        derivedStateOf { cardHeight.value.toInt() - buttonsHeight.value }
    }
    var topInset by remember { mutableStateOf(0) }
    var bottomInset by remember { mutableStateOf(0) }
    var height by remember { mutableStateOf(0) }
    // Runs again whenever any of the three measurements changes. With height 2000, topInset 300
    // and bottomInset 500, allowedHeight is 1200 and top is 960 + 300 = 1260.
    LaunchedEffect(topInset, bottomInset, height) {
        val allowedHeight = height - bottomInset - topInset
        val top = (allowedHeight * 0.8) + topInset
        onMapInsetsChange(MapInsets(top = top.toInt(), bottom = bottomInset))
    }
    // height is the full column, which includes the navigation-bar spacer below the Box.
    Column(Modifier.fillMaxSize().onSizeChanged { height = it.height }) {
        // weight(1f) gives the Box all of the height that NavigationButtonsInset leaves over.
        Box(Modifier.weight(1f)) {
            // onSizeChanged comes before padding and statusBarsPadding, so topInset includes both
            // paddings as well as the card itself.
            NavigationInfo(
                modifier = Modifier
                    .onSizeChanged { topInset = it.height }
                    .align(Alignment.TopCenter)
                    .padding(MakaniSpacing.medium)
                    .statusBarsPadding(),
                navigationUpdate = navigationUpdate,
                model = model,
            )

            // offset comes after onSizeChanged and only moves where the column is placed, so
            // buttonsHeight stays the column's own height.
            ButtonColumn(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .onSizeChanged { buttonsHeight.value = it.height }
                    .offset { IntOffset(x = 0, y = buttonColumnOffset) },
                isVoiceVisible = isVoiceVisible,
                isVoiceSelected = isVoiceSelected,
                onVoiceChange = onVoiceInstructionsChange,
                onTrackingClick = onTrackingClick,
            )

            // The sheet drives two values: its top offset goes into cardHeight for the buttons,
            // and its size goes into bottomInset for the map insets.
            NavigationBottomSheet(
                model = model,
                navigationUpdate = navigationUpdate,
                onTopOffsetChange = { cardHeight.value = it },
                onCancelNavigationClick = onCancelNavigationClick,
                onPhoneClick = onPhoneClick,
                onSizeChanged = { bottomInset = it },
            )
        }
        NavigationButtonsInset()
    }
}

/**
 * Fills the height of the system navigation bar with the surface colour, so the strip below the
 * sheet matches it.
 */
@Composable
fun NavigationButtonsInset(modifier: Modifier = Modifier) {
    Spacer(
        modifier
            .navigationBarsHeight()
            .fillMaxWidth()
            .background(MakaniTheme.colors.surface),
    )
}

/**
 * The update block runs again on each recomposition, and it rewrites the views inside the inflated
 * binding.
 */
@Composable
fun NavigationInfo(
    modifier: Modifier = Modifier,
    navigationUpdate: NavigationUpdate,
    model: NavigationUiModel,
) = AndroidViewBinding(
    NavigationInfoBinding::inflate,
    modifier.fillMaxWidth().defaultMinSize(minHeight = 80.dp),
) {
    // Branch order sets priority: rerouting wins over error, and any update that is not Progress
    // leaves only the loading view shown.
    when {
        model.isReRouting -> showMessage(R.string.navigation_rerouting)
        model.error -> showMessage(R.string.navigation_invalid_route)
        navigationUpdate is NavigationUpdate.Progress -> with(navigationUpdate.nextStep) {
            statusText.text = instruction.orEmpty()
            navigationDescription.setTextOrHide(secondaryInstruction.orEmpty())
            indicationDistance.visibility = View.VISIBLE
            // Short distances are raised to the Distance.f(5L) floor before they are formatted.
            indicationDistance.text = formatDistance(
                distance.coerceAtLeast(Distance.f(5L))
            )
            navigationInfoLoading.visibility = View.GONE
            // Arrow icon picked by the step type ordinal, then by the direction ordinal
            val arrowResId = when (type.ordinal) {
                // A type ordinal of 2 always shows the finish flag, whatever the direction is.
                2 -> R.drawable.ic_finish_point_flag
                // Under type ordinal 5, direction ordinals 2 and 3 both give the slight-left
                // arrow, and 5 and 6 both give slight-right, so no sharp arrow appears for this
                // type.
                5 -> when (direction.ordinal) {
                    0 -> R.drawable.ic_arrow_up
                    1 -> R.drawable.ic_arrow_left
                    2, 3 -> R.drawable.ic_arrow_slight_left
                    4 -> R.drawable.ic_arrow_right
                    5, 6 -> R.drawable.ic_arrow_slight_right
                    7 -> R.drawable.ic_arrow_uturn
                    // Direction ordinal 8 gives no icon, and any ordinal above 8 throws.
                    8 -> null
                    else -> throw NoWhenBranchMatchedException()
                }
                else -> when (direction.ordinal) {
                    0 -> R.drawable.ic_arrow_up
                    1 -> R.drawable.ic_arrow_left
                    2 -> R.drawable.ic_arrow_sharp_left
                    3 -> R.drawable.ic_arrow_slight_left
                    4 -> R.drawable.ic_arrow_right
                    5 -> R.drawable.ic_arrow_slight_right
                    6 -> R.drawable.ic_arrow_sharp_right
                    7 -> R.drawable.ic_arrow_uturn
                    8 -> null
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // A null id hides the arrow, the background and the distance together. This overrides
            // the VISIBLE that was set above, so with direction ordinal 8 the distance ends up
            // hidden.
            val visibility = if (arrowResId != null) View.VISIBLE else View.GONE
            indicationArrow.visibility = visibility
            indicationBackground.visibility = visibility
            indicationDistance.visibility = visibility
            if (arrowResId != null) indicationArrow.setImageResource(arrowResId)
        }
        else -> navigationInfoLoading.visibility = View.VISIBLE
    }
}

/**
 * Arrangement.Bottom and Alignment.End stack the buttons against the lower right of the column, in
 * the order voice, map mode, tracking.
 */
@Composable
fun ButtonColumn(
    modifier: Modifier = Modifier,
    isVoiceVisible: Boolean,
    isVoiceSelected: Boolean,
    onVoiceChange: (isEnable: Boolean) -> Unit,
    onTrackingClick: () -> Unit,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Bottom,
    horizontalAlignment = Alignment.End,
) {
    VoiceButton(
        Modifier.padding(buttonPadding()),
        isVisible = isVoiceVisible,
        isSelected = isVoiceSelected,
        onClick = { onVoiceChange(!isVoiceSelected) },
    )

    MapModeButton(modifier = Modifier.padding(buttonPadding()))
    TrackingButton(Modifier.padding(buttonPadding())) { onTrackingClick() }
}

/**
 * Pads only the end and bottom, which insets each button from the right edge and puts a gap under
 * each one.
 */
@Composable
fun buttonPadding(): PaddingValues = PaddingValues(
    start = 0.dp,
    top = 0.dp,
    end = MakaniSpacing.medium,
    bottom = MakaniSpacing.medium,
)

@Composable
fun VoiceButton(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
) = ToggleButton(
    modifier = modifier,
    selectedIconId = R.drawable.ic_volume,
    unselectedIconId = R.drawable.ic_volume_off,
    isVisible = isVisible,
    isSelected = isSelected,
    onClick = onClick,
)

/**
 * Both icon states default to the same drawable and both flags default to true, so this button
 * always shows the enabled tracking icon.
 */
@Composable
fun TrackingButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = ToggleButton(
    modifier = modifier,
    selectedIconId = R.drawable.ic_track_me_enabled,
    onClick = onClick,
)

/**
 * AnimatedVisibility animates the button in and out when isVisible changes. The 48dp surface is
 * only elevated in the light theme, and the Unspecified tint keeps the drawable's own colours.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ToggleButton(
    modifier: Modifier = Modifier,
    @DrawableRes selectedIconId: Int,
    @DrawableRes unselectedIconId: Int = selectedIconId,
    isVisible: Boolean = true,
    isSelected: Boolean = true,
    description: String? = "",
    onClick: () -> Unit,
) = AnimatedVisibility(isVisible) {
    Surface(
        onClick = onClick,
        modifier = modifier.size(48.dp),
        shape = MakaniShapes.smallShape,
        color = MakaniTheme.colors.surface,
        elevation = if (MakaniTheme.isLight) 2.dp else 0.dp,
    ) {
        Icon(
            painter = painterResource(if (isSelected) selectedIconId else unselectedIconId),
            contentDescription = description,
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified,
        )
    }
}
