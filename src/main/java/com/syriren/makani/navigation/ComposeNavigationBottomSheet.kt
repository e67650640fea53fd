/*
 * Shows the navigation progress sheet: a collapsed header with remaining time, distance, arrival
 * time and a cancel button, and below it optional rows for the destination phone and work hours.
 * NavigationBottomSheet owns the measured header height; BottomSheetContent writes it through
 * onHeightChange, and that height sets the collapsed anchor of the sheet and, with the navigation
 * bar inset added, is reported to the caller through onSizeChanged. The sheet's top position in
 * root coordinates is reported separately through onTopOffsetChange. While re-routing, or when the
 * update is not a Progress, the header shows a loader.
 */
@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package com.syriren.makani.navigation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.syriren.makani.common.ruler.formatDistance
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.compose.BottomSheet
import com.syriren.makani.compose.BottomSheetValue
import com.syriren.makani.compose.rememberBottomSheetState
import com.syriren.makani.map.interactors.navigation.NavigationUpdate
import com.syriren.makani.navigation.presenter.NavigationUiModel
import io.mehow.threetenbp.DurationFormatter
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

@Composable
fun NavigationBottomSheet(
    modifier: Modifier = Modifier,
    model: NavigationUiModel,
    navigationUpdate: NavigationUpdate,
    onTopOffsetChange: (Float) -> Unit,
    onCancelNavigationClick: () -> Unit,
    onPhoneClick: () -> Unit,
    onSizeChanged: (Int) -> Unit,
) {

    // Holds the header height in pixels. It starts at 0 until the header is first measured, and
    // only the onHeightChange callback below writes it.
    val sizeState = remember { mutableStateOf(0) }
    val size by sizeState
    val insets = rememberInsetsPaddingValues(LocalWindowInsets.current.navigationBars)
    val density = LocalDensity.current
    // Reports the collapsed content height plus the navigation bar inset in pixels.
    LaunchedEffect(size, insets) {
        // The bottom inset is rounded to whole pixels so it can be added to the pixel height. For
        // example, an inset of 48 px and a header of 288 px reports 336. The effect runs again
        // whenever either key changes.
        val navigationBarSize = with(density) { insets.calculateBottomPadding().roundToPx() }
        onSizeChanged(navigationBarSize + size)
    }

    val state = rememberBottomSheetState(BottomSheetValue.Collapsed)
    val elevation = MakaniTheme.elevations.bottomSheet
    val backgroundColor = MakaniTheme.colors.background

    // The collapsed anchor is the header height converted back to Dp, so the collapsed sheet shows
    // only the header. Before the first measurement this anchor is 0.dp.
    val values = mapOf(
        Dp.Infinity to BottomSheetValue.Expanded,
        with(density) { size.toDp() } to BottomSheetValue.Collapsed
    )
    BottomSheet(
        modifier = modifier,
        state = state,
        elevation = elevation,
        backgroundColor = backgroundColor,
        anchors = values
    ) {
        BottomSheetContent(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { onTopOffsetChange(it.positionInRoot().y) },
            model = model,
            update = navigationUpdate,
            isReRouting = model.isReRouting,
            onCancelNavigationClick = onCancelNavigationClick,
            onPhoneClick = onPhoneClick,
            onHeightChange = { sizeState.value = it }
        )
    }
}

@Composable
internal fun BottomSheetContent(
    modifier: Modifier = Modifier,
    model: NavigationUiModel,
    update: NavigationUpdate,
    isReRouting: Boolean,
    onCancelNavigationClick: () -> Unit,
    onPhoneClick: () -> Unit,
    onHeightChange: (Int) -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        // Only this Box is measured for the collapsed height; the expanded rows below it are not
        // counted. onSizeChanged sits before defaultMinSize, so it reports the height after the 96
        // dp minimum applies. At density 3 that is at least 288 px.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged { onHeightChange(it.height) }
                .defaultMinSize(minHeight = 96.dp),
            contentAlignment = Alignment.Center
        ) {
            // Branch order matters: re-routing shows the loader even when the update is a
            // Progress, and any other update type also falls back to the loader.
            when {
                isReRouting -> Loader()
                update is NavigationUpdate.Progress -> {
                    CollapsedBottomSheetInfo(
                        progress = update,
                        onCancelNavigationClick = onCancelNavigationClick,
                    )
                }
                else -> { Loader() }
            }
        }
        // Placed after the measured Box, so these rows show only when the sheet is pulled past the
        // collapsed anchor.
        ExpandedBottomSheetInfo(model = model, onPhoneClick = onPhoneClick)
    }
}

@Composable
private fun CollapsedBottomSheetInfo(
    progress: NavigationUpdate.Progress,
    onCancelNavigationClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(horizontal = MakaniTheme.spacing.large),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DragHandle(modifier = Modifier.padding(top = MakaniTheme.spacing.large, bottom = MakaniTheme.spacing.medium))
        Row(
            modifier = Modifier
                .padding(bottom = MakaniTheme.spacing.medium)
        ) {
            // weight(1f) gives the duration column all remaining width, which pushes the cancel
            // button to the end of the row.
            DurationInfo(progress = progress, modifier = Modifier.weight(1f))
            CancelButton(onCancelNavigationClick)
        }
    }
}

@Composable
private fun Loader(modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier,
        color = MakaniTheme.colors.primary
    )
}

@Composable
private fun ExpandedBottomSheetInfo(
    model: NavigationUiModel,
    onPhoneClick: () -> Unit,
) {
    // The phone row, with its divider, appears only for a non-empty number, and tapping anywhere
    // on the row calls onPhoneClick.
    if (model.destinationPhoneNumber.isNotEmpty()) {
        Divider(
            color = MakaniTheme.colors.divider
        )
        DestinationInfoRow(
            modifier = Modifier.clickable { onPhoneClick() },
            icon = R.drawable.ic_phone,
            text = model.destinationPhoneNumber
        )
    }
    // When destinationWorkHours is null, orEmpty turns the result into an empty string, so the
    // hours row is hidden both when there are no hours and when formatRange returns empty text.
    val openForDialog = model.destinationWorkHours?.run {
        formatRange()
    }.orEmpty()
    if (openForDialog.isNotEmpty()) {
        Divider(
            color = MakaniTheme.colors.divider
        )
        DestinationInfoRow(
            icon = R.drawable.ic_clock,
            text = openForDialog
        )
    }
}

@Composable
private fun DestinationInfoRow(modifier: Modifier = Modifier, @DrawableRes icon: Int, text: String) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = MakaniTheme.spacing.medium, horizontal = MakaniTheme.spacing.large)
    ) {
        // The icon has no content description, so accessibility services read only the text beside
        // it.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .padding(end = MakaniTheme.spacing.small)
                .align(Alignment.CenterVertically)
        )
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.CenterVertically),
            style = MakaniTheme.typography.body()
        )
    }
}

/**
 * The opt-in is required for the clickable Surface overload that takes onClick.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun CancelButton(onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        shape = CircleShape,
        color = Color.White
    ) {
        Icon(imageVector = Icons.Default.Close, contentDescription = null)
    }
}

@Composable
private fun DurationInfo(progress: NavigationUpdate.Progress, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    Column(
        modifier = modifier
    ) {
        // The headline is the text that DurationFormatter.d.a returns for the remaining leg
        // duration and the current context.
        Text(
            text = DurationFormatter.d.a(
                progress.remainingLegDuration,
                context
            ),
            modifier = Modifier.padding(bottom = 5.dp),
            style = MakaniTheme.typography.headline()
        )
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = formatDistance(progress.remainingLegDistance),
                style = MakaniTheme.typography.bodyLargeBold()
            )
            DotSeparator(
                modifier = Modifier
                    .padding(horizontal = MakaniTheme.spacing.small)
                    .align(Alignment.CenterVertically)
            )
            // Arrival time is the current local time plus the remaining duration. Because
            // LocalTime wraps at midnight, 23:30 plus 45 minutes shows 00:15. It is formatted in
            // the short localized style and read from the clock only when this composes again.
            Text(
                text = (LocalTime.now() + progress.remainingLegDuration).format(
                    DateTimeFormatter.ofLocalizedTime(
                        FormatStyle.SHORT
                    )
                ),
                style = MakaniTheme.typography.bodyLarge()
            )
        }
    }
}

@Composable
private fun DragHandle(modifier: Modifier = Modifier) {
    // The empty Surface is drawn only for its shape: a 24 by 4 dp pill with 2 dp corners, filled
    // with the divider color.
    Surface(
        modifier = modifier
            .size(
                width = 24.dp,
                height = 4.dp
            ),
        shape = RoundedCornerShape(2.dp),
        color = MakaniTheme.colors.divider,
    ) {
    }
}

@Composable
private fun DotSeparator(modifier: Modifier = Modifier) {
    // The empty Surface draws a 4 dp circle in the secondary color between the distance and the
    // arrival time.
    Surface(
        modifier = modifier.size(4.dp),
        shape = CircleShape,
        color = MakaniTheme.colors.secondary,
    ) {
    }
}
