/*
 * Shows location details as a Compose view inside a View-based backstack: a bottom sheet plus two
 * floating map buttons, all built from inflated layouts. The presenter's model stream fills the
 * sheet. A new custom location expands the sheet once the backstack transition ends, and a Hidden
 * sheet triggers a backstack call. Each button's vertical offset is recomputed from the sheet
 * offset minus the view's measured height and clamped above the navigation bar inset. While
 * sheetVisible is true and backstack.n() returns true, the buttons keep their previous offset
 * instead.
 */
package com.syriren.makani.details

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding

import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.navigationBarsPadding
import com.google.android.material.composethemeadapter.MdcTheme
import com.syriren.makani.R
import com.syriren.makani.common.LocationPermissionHandler
import com.syriren.makani.common.compose.offsetWithPrevious
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.ruler.formatDistance
import com.syriren.makani.common.simplestack.doOnTransitionEnd
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.common.view.ComposeTransitionView
import com.syriren.makani.common.view.ComposeTransitions
import com.syriren.makani.compose.BottomSheet
import com.syriren.makani.compose.BottomSheetState
import com.syriren.makani.compose.BottomSheetValue
import com.syriren.makani.compose.rememberBottomSheetState
import com.syriren.makani.customlocation.LocationDetailsPresenter
import com.syriren.makani.customlocation.LocationDetailsUiModel
import com.syriren.makani.databinding.CenterLocationButtonBinding
import com.syriren.makani.databinding.ComposeMapModeButtonBinding
import com.syriren.makani.databinding.CustomLocationInfoBinding
import com.syriren.makani.databinding.PinDetailsBottomViewBinding
import com.syriren.makani.poi.FavoriteButtonMode
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.sharedPresenter
import com.zhuinden.simplestack.Backstack

import javax.inject.Provider
import kotlin.math.roundToInt

internal class LocationComposeView @InflationInject constructor(
  @Inflated context: Context,
  @Inflated attrs: AttributeSet?,
  presenterProvider: Provider<LocationDetailsPresenter>
): AbstractComposeView(context, attrs), ComposeTransitionView {

  override fun startTransition() {
    // Setting this restarts the LaunchedEffect keyed on it, which animates the sheet to Hidden. It
    // also lets both buttons hold their last offset whenever backstack.n() returns true.
    sheetVisible.value = true
  }

  override fun endTransition() {
    ComposeTransitions.prepare(this)
  }

  // Shared presenter, keyed by the presenter's class name
  internal val presenter: LocationDetailsPresenter by sharedPresenter(presenterProvider)

  /**
   * Starts false, and startTransition is the only place in this class that sets it, always to
   * true.
   */
  internal var sheetVisible: MutableState<Boolean> = mutableStateOf(false)

  internal val permissionHandler = LocationPermissionHandler(findActivity())

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // Asks the framework to dispatch window insets again once attached, so the navigation bar
    // values used for button clamping and sheet padding are delivered.
    requestApplyInsets()
  }

  @Composable
  override fun Content() {
    MdcTheme(setTextColors = true, setDefaultFontFamily = true) {
      CustomLocationComposeView()
    }
  }

  @Composable
  private fun CustomLocationComposeView() {
    // Insets are left unconsumed here rather than consumed by this provider.
    ProvideWindowInsets(consumeWindowInsets = false) {
      // Stays 0 until the first size callback fires; the buttons receive it as headerHeight.
      val (bottomInset, setBottomInset) = remember { mutableStateOf(0) }

      val bottomSheetState = rememberBottomSheetState(initialValue = BottomSheetValue.Hidden)

      val uiModel = presenter.models.collectAsState(initial = LocationDetailsUiModel())

      // Keeps the measured height of the whole view as the bottom inset for the buttons.
      Box(modifier = Modifier.fillMaxSize().onSizeChanged { setBottomInset(it.height) }) {
        MapModeButton(getViewBackstack(), sheetVisible, bottomSheetState, bottomInset)
        UserLocationButton(getViewBackstack(), sheetVisible, bottomSheetState, bottomInset)

        // Only two anchors exist, 0.dp for Hidden and Dp.Infinity for Expanded, so the sheet has
        // no intermediate resting state.
        BottomSheet(
          state = bottomSheetState,
          anchors = mapOf(
            0.dp to BottomSheetValue.Hidden,
            Dp.Infinity to BottomSheetValue.Expanded
          ),
        ) {
          BottomSheetContent(uiModel)
        }
      }

      // Keyed on the flag, so this reruns on every change, but only the true case acts.
      LaunchedEffect(sheetVisible.value) {
        if (sheetVisible.value) {
          bottomSheetState.animateToAllowed(BottomSheetValue.Hidden)
        }
      }

      // Re-keyed on each new customLocation. Expansion waits for the backstack transition to end,
      // and then applies only when a location is set and the sheet is still Hidden, so an open
      // sheet is left alone.
      LaunchedEffect(uiModel.value.customLocation) {
        getViewBackstack().doOnTransitionEnd {
          if (uiModel.value.customLocation != null &&
            bottomSheetState.currentValue == BottomSheetValue.Hidden
          ) {
            bottomSheetState.animateToAllowed(BottomSheetValue.Expanded)
          }
        }
      }

      // Keyed on the Boolean rather than on currentValue itself, so it reruns only when the sheet
      // moves into or out of Hidden. The body calls backstack.k() only in the Hidden case.
      LaunchedEffect(bottomSheetState.currentValue == BottomSheetValue.Hidden) {
        if (bottomSheetState.currentValue == BottomSheetValue.Hidden) {
          getViewBackstack().k()
        }
      }
    }
  }

  @Composable
  internal fun BoxScope.UserLocationButton(
    backstack: Backstack,
    sheetVisible: State<Boolean>,
    bottomSheetState: BottomSheetState,
    headerHeight: Int
  ) {
    val insets = LocalWindowInsets.current.navigationBars
    val modifier = Modifier
      .padding(8.dp)
      .wrapContentSize()

    AndroidViewBinding(
      CenterLocationButtonBinding::inflate,
      modifier
        .align(Alignment.BottomEnd)
        .offsetWithPrevious { previous ->
          // Follow the bottom sheet, but never drop below the inset edge
          if (!backstack.n() || !sheetVisible.value) {
            // The clamp keeps the smaller of y and minY, which is the higher on screen. Example:
            // sheet offset 1500, headerHeight 1800 and inset 100 give y = -300 and minY = -100, so
            // -300 is used. With a sheet offset of 1750, y = -50 is greater than -100, so -100 is
            // used.
            val y = bottomSheetState.offset.value.roundToInt() - headerHeight
            val minY = -insets.bottom
            IntOffset(0, if (y > minY) minY else y)
          } else {
            previous
          }
        }
    ) {}
  }

  @Composable
  internal fun BoxScope.MapModeButton(
    backstack: Backstack,
    sheetVisible: State<Boolean>,
    bottomSheetState: BottomSheetState,
    headerHeight: Int
  ) {
    val insets = LocalWindowInsets.current.navigationBars
    val density = LocalDensity.current
    val buttonSize = with(density) { 48.dp.roundToPx() }
    // Pixel height of one 48dp button plus a 16dp gap. At density 2 this is 96 + 32 = 128 px, the
    // extra lift that places this button above the location button.
    val buttonOffset = with(density) { 16.dp.roundToPx() } + buttonSize

    val feature = Feature.MapModes
    // Follows the feature's flow, starting from its current enabled value. When the feature is
    // disabled the button is not composed at all.
    if (feature.enabledFlow().collectAsState(feature.isEnabled()).value) {
      val modifier = Modifier
        .padding(MakaniTheme.spacing.medium)
        .wrapContentSize()

      AndroidViewBinding(
        ComposeMapModeButtonBinding::inflate,
        modifier
          .align(Alignment.BottomEnd)
          .offsetWithPrevious { previous ->
            // Stacked above the user location button, following the bottom sheet
            if (!backstack.n() || !sheetVisible.value) {
              // Same rule as the location button, shifted up by buttonOffset. Example: 1500 - 1800
              // - 128 = -428 against a cutoff of -100 - 128 = -228, so -428 is used.
              val offset = bottomSheetState.offset.value.roundToInt() - headerHeight - buttonOffset
              val cutoff = -insets.bottom - buttonOffset
              IntOffset(0, if (offset > cutoff) cutoff else offset)
            } else {
              previous
            }
          }
      ) {}
    }
  }

  @Composable
  private fun BottomSheetContent(state: State<LocationDetailsUiModel>) {
    Column {
      Row {
        CustomLocationInfo(state)
      }

      Row(
        modifier = Modifier
          .background(MaterialTheme.colors.background)
          .navigationBarsPadding()
      ) {
        AndroidViewBinding(PinDetailsBottomViewBinding::inflate,
          modifier = Modifier.fillMaxWidth()) {
          // Indices 0 and 1 tell LocationComposeClickListener which button was pressed. The
          // listener receives the State object rather than a copy of its current value.
          firstButton.setOnClickListener(LocationComposeClickListener(this@LocationComposeView, state, 0))
          secondButton.setOnClickListener(LocationComposeClickListener(this@LocationComposeView, state, 1))
        }
      }
    }
  }

  @Composable
  private fun CustomLocationInfo(state: State<LocationDetailsUiModel>) {
    AndroidViewBinding(CustomLocationInfoBinding::inflate,
      modifier = Modifier.wrapContentHeight().fillMaxWidth()
    ) {
      // Fields are written only when customLocation is non-null; otherwise the views keep what
      // they last showed. A null name falls back to the default string, and a null distance clears
      // the title to an empty string.
      state.value.customLocation?.let {
        subtitleText.text = state.value.name ?: context.getString(R.string.default_location_name)
        titleText.text = state.value.distance?.formatDistance() ?: ""
        favoriteButton.setFavoriteMode(FavoriteButtonMode.FavoriteLocation(it))
      }
    }
  }
}
