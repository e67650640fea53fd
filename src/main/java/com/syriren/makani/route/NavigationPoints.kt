package com.syriren.makani.route

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import arrow.core.Either
import com.google.accompanist.insets.statusBarsPadding
import com.syriren.makani.R
import com.syriren.makani.common.compose.outline
import com.syriren.makani.common.compose.thenIf
import com.syriren.makani.common.simplestack.lazyNavigationKey
import com.syriren.makani.common.style.MakaniAppTheme
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.common.style.WidgetsTitle
import com.syriren.makani.directions.presenter.DirectionsPresenter
import com.syriren.makani.directions.presenter.DirectionsUiModel
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.navigation.Stop
import com.syriren.utils.presentation.sharedPresenter
import javax.inject.Provider

/**
 * View responsible for composing all the navigation points
 */
class NavigationPoints
@InflationInject constructor(
  @Inflated context: Context,
  @Inflated attrs: AttributeSet?,
  presenterProvider: Provider<DirectionsPresenter>
) : AbstractComposeView(context, attrs) {

  private val screenKey: DirectionsScreenKey by lazyNavigationKey()
  private val presenter: DirectionsPresenter by sharedPresenter(directionsScreenKeyHash()) {
    presenterProvider.get()
  }

  internal fun directionsScreenKeyHash () : String {
    return screenKey.stops.hashCode().toString()
  }

  @Composable
  override fun Content() {
    MakaniAppTheme {
      Row(
        modifier = Modifier
          .shadow(
            elevation = MakaniTheme.elevation.medium,
            shape = MakaniTheme.shapes.largeShape.copy(topStart = CornerSize(0.dp), topEnd = CornerSize(0.dp)),
            clip = true
          )
          .background(MakaniTheme.colors.cardAccent)
          .statusBarsPadding()
      ) {
        // Raw drawable id of the leading action icon
        Icon(
          painter = painterResource(id = 2131230930),
          contentDescription = null,
          modifier = Modifier
            .padding(MakaniTheme.spacing.small)
            .clip(RoundedCornerShape(100))
            .clickable(onClick = NavigationPointsContentClosure1x1x1(this@NavigationPoints))
            .padding(MakaniTheme.spacing.small)
            .size(30.dp),
          tint = MakaniTheme.colors.primary
        )
        val uiModel by presenter.uiModels().collectAsState(initial = DirectionsUiModel())
        if (uiModel.stops.size < 2) {
          SingleDestination(Modifier.weight(1F), uiModel)
        } else {
          MultipleDestinations(Modifier.weight(1F), uiModel)
        }
      }
    }
  }

  /**
   * This is the view used for multiple stops in a route
   */
  @Composable
  internal fun MultipleDestinations(
    modifier: Modifier,
    uiModel: DirectionsUiModel
  ) {

    val shape = MakaniTheme.shapes.mediumShape
    val hPadding: Dp = MakaniTheme.spacing.large
    val vPadding: Dp = MakaniTheme.spacing.small
    val outlineWidth = if (isSystemInDarkTheme()) 0.dp else 1.dp

    Column(
      modifier = modifier
        .padding(top = vPadding, end = hPadding, bottom = vPadding)
        .outline(outlineWidth, MakaniTheme.colors.backgroundDark, shape)
        .clickable(onClick = NavigationPointsMultipleDestinationsClosure(this))
        .background(
          color = if (isSystemInDarkTheme()) {
            MakaniTheme.colors.backgroundDark
          } else {
            MakaniTheme.colors.cardAccent
          },
          shape = shape
        )
        .padding(horizontal = hPadding, vertical = vPadding)
    ) {
      MultipleNavigationPoint(
        text = labelFor(uiModel.origin),
        icon = NavigationPointsMultipleDestinationsClosure2x1(this@NavigationPoints, uiModel)
      )
      Spacer(
        modifier = Modifier
          .padding(start = 10.5.dp)
          .size(3.dp)
          .background(color = MakaniTheme.colors.icon, shape = RoundedCornerShape(100))
      )
      val stops = uiModel.stops
      // more than two stops are summarised as a count of the stops before the last one, otherwise the first stop is named
      val contentText = if (stops.size > 2) {
        resources.getQuantityString(
          R.plurals.note_intermediary_stops,
          stops.lastIndex,
          stops.lastIndex
        )
      } else {
        stops.first().name
      }
      MultipleNavigationPoint(
        icon = { Icon(painter = painterResource(id = R.drawable.ic_gps), contentDescription = null) },
        text = contentText
      )

      Spacer(
        modifier = Modifier
          .padding(start = 10.5.dp)
          .size(3.dp)
          .background(color = MakaniTheme.colors.icon, shape = RoundedCornerShape(100))
      )
      val lastStop = stops.last()
      val lastStopName = lastStop.name
      MultipleNavigationPoint(
        icon = { Icon(painter = painterResource(id = R.drawable.ic_gps), contentDescription = null) },
        text = lastStopName
      )
    }
  }

  /**
   * One row of the multiple stops view: an icon followed by a single line of text
   */
  @Composable
  fun MultipleNavigationPoint(
    icon: @Composable RowScope.() -> Unit,
    text: String = ""
  ) {
    return Row(
      modifier = Modifier
        .padding(vertical = MakaniTheme.spacing.extraSmall),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
      content = {
        icon()
        Spacer(modifier = Modifier.width(MakaniTheme.spacing.small))
        Text(
          text = text,
          modifier = Modifier
            .wrapContentWidth()
            .weight(1F),
          maxLines = 1,
          style = MakaniTheme.typography.body
        )
      }
    )
  }

  /**
   * This is the view used for single destinations in a route
   */
  @Composable
  internal fun SingleDestination(
    modifier: Modifier,
    uiModel: DirectionsUiModel
  ) {

    return Column(
      modifier = modifier
        .padding(
          end = MakaniTheme.spacing.large,
          bottom = MakaniTheme.spacing.medium,
          top = MakaniTheme.spacing.extraSmall
        ),
      content = {
        SingleNavigationPoint(
          text = labelFor(uiModel.origin),
          icon = NavigationPointsSingleDestinationClosure1x1(this@NavigationPoints, uiModel),
          onClick = NavigationPointsSingleDestinationClosure1x2(this@NavigationPoints)
        )
        val queryPoint = uiModel.stops.firstOrNull()
        val queryText = queryPoint?.name.orEmpty()
        SingleNavigationPoint(
          icon = { _ -> Icon(painter = painterResource(id = R.drawable.ic_gps), contentDescription = null) },
          text = queryText,
          trailing = NavigationPointsSingleDestinationClosure1x3(this@NavigationPoints),
          onClick = NavigationPointsSingleDestinationClosure1x4(this@NavigationPoints, queryText)
        )
      }
    )
  }

  /**
   * This is the common view used by the start and stop point which are the same
   */
  @Composable
  fun SingleNavigationPoint(
    icon: @Composable RowScope.(Int) -> Unit,
    text: String = "",
    trailing: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null
  ) {

    val contentSize = remember { mutableStateOf(0) }

    return Row(modifier = Modifier
      .padding(vertical = MakaniTheme.spacing.extraSmall),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
      content = {
        icon(contentSize.value)
        Spacer(modifier = Modifier.width(MakaniTheme.spacing.small))

        WidgetsTitle(
          modifier = Modifier
            .wrapContentWidth()
            .thenIf(
              onClick != null,
              remember(onClick) { NavigationPointsSingleNavigationPointClosure1x1x1(onClick) }
            )
            .onSizeChanged(remember(contentSize) { NavigationPointsSingleNavigationPointClosure1x2x1(contentSize) })
            .weight(weight = 1F),
          text = text,
          enabled = false,
          trailingIcon = trailing,
          singleLine = true
        )
      }
    )
  }


  @DrawableRes
  internal fun iconFor(either: Either<Stop, Location>): Int {
    val drawableRes: Int
    when (either) {
      is Either.Right -> {
        drawableRes = R.drawable.ic_bus_stop
      }
      is Either.Left -> {
        drawableRes = R.drawable.ic_gps
      }
    }
    return drawableRes
  }

  @Composable
  @ReadOnlyComposable
  fun labelFor(either: Either<Stop, Location>): String {
    val label: String
    when (either) {
      is Either.Right -> {
        label = stringResource(id = R.string.action_location)
      }
      is Either.Left -> {
        label = either.value.name
      }
    }
    return label
  }
}
