package com.syriren.makani.details

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding

import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.navigationBarsPadding
import com.google.android.material.composethemeadapter.MdcTheme
import com.syriren.makani.common.LocationPermissionHandler
import com.syriren.makani.common.compose.offsetWithPrevious
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.common.view.ComposeTransitionView
import com.syriren.makani.common.view.ComposeTransitions
import com.syriren.makani.compose.BottomSheetState
import com.syriren.makani.customlocation.LocationDetailsPresenter
import com.syriren.makani.databinding.CustomLocationInfoBinding
import com.syriren.makani.databinding.MapModeButtonBinding
import com.syriren.makani.databinding.PinDetailsBottomViewBinding
import com.syriren.makani.databinding.UserLocationButtonBinding
import com.syriren.utils.android.findActivity
import com.syriren.utils.presentation.sharedPresenterMode
import com.zhuinden.simplestack.Backstack

import javax.inject.Provider

internal class LocationComposeView @InflationInject constructor(
  @Inflated context: Context,
  @Inflated attrs: AttributeSet?,
  presenterProvider: Provider<LocationDetailsPresenter>
): AbstractComposeView(context, attrs), ComposeTransitionView {

  override fun startTransition() {
    sheetVisible.value = true
  }

  override fun endTransition() {
    ComposeTransitions.prepare(this)
  }

  // Shared presenter, keyed by the presenter's class name
  internal val presenter: LocationDetailsPresenter by lazy(
    sharedPresenterMode,
    LocationComposeViewSpecialInlinedSharedPresenterDefaultClosure(
      this, LocationDetailsPresenter::class.java.name, presenterProvider))

  internal var sheetVisible: MutableState<Boolean> = mutableStateOf(false)

  internal val permissionHandler = LocationPermissionHandler(findActivity())

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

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
    ProvideWindowInsets(
      consumeWindowInsets = false,
      content = LocationComposeViewCustomLocationComposeViewClosure(this)
    )
  }

  @Composable
  internal fun BoxScope.UserLocationButton(
    backstack: Backstack,
    state: State<*>,
    bottomSheetState: BottomSheetState,
    offset: Int
  ) {
    val insets = LocalWindowInsets.current.statusBars
    val modifier = Modifier
      .padding(8.dp)
      .wrapContentSize()

    AndroidViewBinding(
      UserLocationButtonBinding::inflate,
      modifier
        .align(Alignment.BottomEnd)
        .offsetWithPrevious(
          LocationComposeViewUserLocationButtonClosure(backstack, state, bottomSheetState, offset, insets))
    ) {}
  }

  @Composable
  internal fun BoxScope.MapModeButton(
    backstack: Backstack,
    state: State<*>,
    bottomSheetState: BottomSheetState,
    offset: Int
  ) {
    val insets = LocalWindowInsets.current.statusBars
    val density = LocalDensity.current
    val buttonSize = with(density) { 48.dp.roundToPx() }
    val buttonOffset = with(density) { 16.dp.roundToPx() } + buttonSize

    val feature = Feature.MapModes
    if (feature.enabledFlow().collectAsState(feature.isEnabled()).value) {
      val spacing = MakaniTheme.spacing
      val modifier = Modifier
        .padding(vertical = spacing.verticalMargin)
        .padding(horizontal = spacing.horizontalMargin)
        .wrapContentSize()

      AndroidViewBinding(
        MapModeButtonBinding::inflate,
        modifier
          .align(Alignment.BottomEnd)
          .offsetWithPrevious(
            LocationComposeViewMapModeButtonClosure(backstack, state, bottomSheetState, offset, buttonOffset, insets))
      ) {}
    }
  }

  @Composable
  internal fun BottomSheetContent(state: State<*>) {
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
          firstButton.setOnClickListener(PinDetailsButtonClickListener(this@LocationComposeView, state, 0))
          secondButton.setOnClickListener(PinDetailsButtonClickListener(this@LocationComposeView, state, 1))
        }
      }
    }
  }

  @Composable
  private fun CustomLocationInfo(state: State<*>) {
    AndroidViewBinding(CustomLocationInfoBinding::inflate,
      modifier = Modifier.wrapContentHeight().fillMaxWidth(),
      update = LocationComposeViewCustomLocationInfoClosure2(state, this)
    )
  }
}
