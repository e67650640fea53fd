/*
 * Draws the header of a directions screen as a Compose view hosted in the classic view hierarchy:
 * a back icon followed by either a two-field origin and destination editor or a compact three-row
 * summary of a multi-stop route. The view gets a DirectionsPresenter through sharedPresenter,
 * keyed by a string made from the hash of the navigation key's stops, and collects its models as
 * Compose state. Each recomposition picks the layout from how many destinations the current model
 * holds. Clicks move through the view backstack to search or edit-route screens and pass that same
 * hash string. The route's source is an Either, a stop on the Left or a possibly null location on
 * the Right, and two helpers map it to an icon and a label.
 */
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
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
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
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.common.simplestack.lazyNavigationKey
import com.syriren.makani.common.style.MakaniTheme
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
@InflationInject internal constructor(
  @Inflated context: Context,
  @Inflated attrs: AttributeSet?,
  presenterProvider: Provider<DirectionsPresenter>
) : AbstractComposeView(context, attrs) {

  // Resolved lazily from the navigation backstack, and it must be available before the presenter
  // is first read, because the presenter key is built from its stops.
  private val screenKey: DirectionsScreenKey by lazyNavigationKey()
  // Created on first access, with the provider called only inside the factory lambda, under the
  // key returned by directionsScreenKeyHash.
  private val presenter: DirectionsPresenter by sharedPresenter(directionsScreenKeyHash()) {
    presenterProvider.get()
  }

  // Equal stop lists give the same string, so every call from this view yields one key for the
  // presenter and for the screens it opens.
  internal fun directionsScreenKeyHash(): String {
    return screenKey.stops.hashCode().toString()
  }

  @Composable
  override fun Content() {
    MakaniTheme {
      // Only the bottom corners of the shadow shape are rounded, because the top corners are set
      // to zero. statusBarsPadding comes after background, so the accent colour fills the area
      // behind the status bar while the content sits below it.
      Row(
        modifier = Modifier
          .shadow(
            elevation = MakaniTheme.elevation.medium,
            shape = MakaniTheme.shapes.mediumShape.copy(topStart = CornerSize(0.dp), topEnd = CornerSize(0.dp)),
            clip = true
          )
          .background(MakaniTheme.colors.cardAccent)
          .statusBarsPadding()
      ) {
        // Padding is applied both before and after clip and clickable, so the round ripple is
        // larger than the 30dp icon but stays inside the outer margin.
        Icon(
          painter = painterResource(id = R.drawable.ic_route_leading_action),
          contentDescription = null,
          modifier = Modifier
            .padding(MakaniTheme.spacing.small)
            .clip(RoundedCornerShape(100))
            .clickable { getViewBackstack().goBack() }
            .padding(MakaniTheme.spacing.small)
            .size(30.dp),
          tint = MakaniTheme.colors.primary
        )
        // Until the presenter emits, the layout is built from a default DirectionsUiModel.
        val uiModel by presenter.models.collectAsState(initial = DirectionsUiModel())
        // Zero or one destination shows the editable single layout, and two or more show the
        // summary. Either branch gets weight 1 so it fills the width left after the back icon.
        if (uiModel.destinations.size < 2) {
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
    // In dark theme the border width is zero, so only the background marks the card.
    val outlineWidth = if (isSystemInDarkTheme()) 0.dp else 1.dp

    // clickable is placed after outline and before background, so the ripple covers the outlined
    // card and tapping anywhere opens the edit-route screen.
    Column(
      modifier = modifier
        .padding(top = vPadding, end = hPadding, bottom = vPadding)
        .outline(outlineWidth, MakaniTheme.colors.backgroundDark, shape)
        .clickable { getViewBackstack().goTo(EditRouteScreenKey(directionsScreenKeyHash())) }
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
        text = labelFor(uiModel.source),
        icon = { Icon(painter = painterResource(iconFor(uiModel.source)), contentDescription = null, tint = Color.Unspecified) }
      )
      // Small round dot between the rows, standing in for a line joining the route points.
      Spacer(
        modifier = Modifier
          .padding(start = 10.5.dp)
          .size(3.dp)
          .background(color = MakaniTheme.colors.icon, shape = RoundedCornerShape(100))
      )
      val stops = uiModel.destinations
      // more than two stops are summarised as a count of the stops before the last one, otherwise the first stop is named
      val contentText = if (stops.size > 2) {
        // lastIndex, which is the size minus one, is passed as both the plural quantity and the
        // format argument. For example, four stops give a count of 3.
        resources.getQuantityString(
          R.plurals.note_intermediary_stops,
          stops.lastIndex,
          stops.lastIndex
        )
      } else {
        // Content only calls this with two or more destinations, so first() and last() always find
        // an element. With exactly two stops, this row shows the first stop's name and the last
        // row shows the second.
        stops.first().name
      }
      MultipleNavigationPoint(
        icon = { Icon(painter = painterResource(id = R.drawable.pin_alt), contentDescription = null, tint = Color.Unspecified) },
        text = contentText
      )

      Spacer(
        modifier = Modifier
          .padding(start = 10.5.dp)
          .size(3.dp)
          .background(color = MakaniTheme.colors.icon, shape = RoundedCornerShape(100))
      )
      MultipleNavigationPoint(
        icon = { Icon(painter = painterResource(id = R.drawable.route_entry_alt), contentDescription = null, tint = Color.Unspecified) },
        text = stops.last().name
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
    // The text takes all the width left after the icon and spacer, and it is cut to one line.
    Row(
      modifier = Modifier
        .padding(vertical = MakaniTheme.spacing.extraSmall),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      icon()
      Spacer(modifier = Modifier.width(MakaniTheme.spacing.small))
      Text(
        text = text,
        modifier = Modifier
          .wrapContentWidth()
          .weight(1F),
        maxLines = 1,
        style = MakaniTheme.typography.body()
      )
    }
  }

  /**
   * This is the view used for single destinations in a route
   */
  @Composable
  internal fun SingleDestination(
    modifier: Modifier,
    uiModel: DirectionsUiModel
  ) {
    Column(
      modifier = modifier
        .padding(
          end = MakaniTheme.spacing.large,
          bottom = MakaniTheme.spacing.medium,
          top = MakaniTheme.spacing.extraSmall
        )
    ) {
      // The origin field's icon receives the measured height of the text box. The column is set to
      // that height in dp, so the icon and the dot below it line up with the field. Tapping the
      // field opens stop search for index 0 with an empty query.
      SingleNavigationPoint(
        text = labelFor(uiModel.source),
        icon = { height ->
          // The origin's icon, with a dotted line down to the destination
          Column(
            modifier = Modifier.height(with(LocalDensity.current) { height.toDp() }),
            horizontalAlignment = Alignment.CenterHorizontally
          ) {
            Spacer(Modifier.size(3.dp))
            Icon(painter = painterResource(iconFor(uiModel.source)), contentDescription = null, tint = Color.Unspecified)
            Spacer(
              Modifier
                .size(3.dp)
                .background(MakaniTheme.colors.background, RoundedCornerShape(100))
            )
          }
        },
        onClick = {
          getViewBackstack().goTo(SearchStopScreenKey(0, SearchStopScreenKey.Source.Directions, directionsScreenKeyHash(), ""))
        }
      )
      // Becomes an empty string when there is no destination yet, so the field shows blank.
      val queryText = uiModel.destinations.firstOrNull()?.name.orEmpty()
      // Tapping the text opens stop search for index 1, prefilled with the current destination
      // name. The trailing icon has its own click that opens the edit-route screen instead.
      SingleNavigationPoint(
        icon = { Icon(painter = painterResource(id = R.drawable.route_entry_alt), contentDescription = null, tint = Color.Unspecified) },
        text = queryText,
        trailing = {
          Icon(
            painter = painterResource(R.drawable.ic_route_destination),
            contentDescription = null,
            modifier = Modifier
              .padding(MakaniTheme.spacing.padding)
              .clip(RoundedCornerShape(100))
              .clickable { getViewBackstack().goTo(EditRouteScreenKey(directionsScreenKeyHash())) }
              .padding(MakaniTheme.spacing.padding),
            tint = Color.Unspecified
          )
        },
        onClick = {
          getViewBackstack().goTo(SearchStopScreenKey(1, SearchStopScreenKey.Source.Directions, directionsScreenKeyHash(), queryText))
        }
      )
    }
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

    // Starts at 0, so on the first frame the icon receives a height of 0. After layout,
    // onSizeChanged stores the real height, and the state change causes a recomposition with that
    // value.
    val contentSize = remember { mutableStateOf(0) }

    Row(
      modifier = Modifier
        .padding(vertical = MakaniTheme.spacing.extraSmall),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The icon lambda reads the size in pixels, and the caller converts it to dp.
      icon(contentSize.value)
      Spacer(modifier = Modifier.width(MakaniTheme.spacing.small))
      // onSizeChanged sits before outline and padding, so the height it reports includes the
      // outlined box and the text's vertical padding. The click handler is added only when onClick
      // is given, so fields without one show no ripple.
      Row(
        modifier = Modifier
          .wrapContentWidth()
          .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
          .onSizeChanged { contentSize.value = it.height }
          .weight(weight = 1F)
          .outline(1.dp, MakaniTheme.colors.outline, MakaniTheme.shapes.smallShape)
          .padding(horizontal = MakaniTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Text(
          text = text,
          modifier = Modifier
            .weight(1F)
            .padding(vertical = MakaniTheme.spacing.small),
          maxLines = 1,
          style = MakaniTheme.typography.body()
        )
        // Drawn after the text, which has weight 1, so the trailing icon keeps its natural size at
        // the right end.
        trailing?.invoke()
      }
    }
  }

  @DrawableRes
  internal fun iconFor(either: Either<Stop, Location?>): Int {
    return when (either) {
      is Either.Right -> R.drawable.ic_gps
      is Either.Left -> R.drawable.ic_bus_stop
    }
  }

  @Composable
  @ReadOnlyComposable
  fun labelFor(either: Either<Stop, Location?>): String {
    return when (either) {
      is Either.Right -> stringResource(id = R.string.action_location)
      is Either.Left -> either.value.name
    }
  }
}
