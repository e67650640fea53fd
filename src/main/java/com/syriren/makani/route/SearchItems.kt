/*
 * Renders the rows of two search lists in Compose: SearchResultItem maps DirectionSearchResult
 * variants and SearchItemRow maps SearchItem variants onto a small set of shared row composables.
 * The hint rows go through Hint, which draws an icon, one ellipsized line of text and an indented
 * divider. PlaceItem draws a taller row with the name, an optional description, the address, the
 * distance and an optional rating. Every row except the header is clickable and hands the original
 * item back to the caller's onClick. Nothing is remembered here, so output depends only on the
 * arguments and the ShowReviews feature flag.
 */
package com.syriren.makani.route

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import arrow.core.Either
import com.syriren.makani.R
import com.syriren.makani.common.coil.iconPainter
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.ruler.formatDistance
import com.syriren.makani.common.style.MakaniTheme
import com.syriren.makani.directionsearch.DirectionSearchResult
import com.syriren.makani.directionsearch.Header
import com.syriren.makani.directionsearch.LocationResult
import com.syriren.makani.directionsearch.MyHome
import com.syriren.makani.directionsearch.MyLocation
import com.syriren.makani.directionsearch.PlaceResult
import com.syriren.makani.directionsearch.SelectDestination
import com.syriren.makani.discovery.search.DefaultCategoryQueryHint
import com.syriren.makani.discovery.search.HintHeader
import com.syriren.makani.discovery.search.LocationHint
import com.syriren.makani.discovery.search.PoiHint
import com.syriren.makani.discovery.search.QueryHint
import com.syriren.makani.discovery.search.SearchItem
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.toCoordinateString
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.search.HintIcon
import com.syriren.makani.reviews.formatRating
import io.mehow.ruler.Distance

@Composable
fun SearchResultItem(
    item: DirectionSearchResult,
    onClick: (DirectionSearchResult) -> Unit,
) {
    // Header and SelectDestination are matched by equality and the others by type; any variant not
    // listed falls to else and renders nothing.
    when (item) {
        Header -> SearchHeader()
        is PlaceResult -> PlaceItem(item.poiDetails, item.distance) { onClick(item) }
        // Each branch wraps the callback in a lambda so that the click reports the whole result
        // object, not just the row's text or icon.
        SelectDestination -> ResourceHint(R.string.dialog_select_on_map, R.drawable.ic_select) { onClick(item) }
        is MyLocation -> ResourceHint(R.string.search_my_location, R.drawable.ic_current_location) { onClick(item) }
        is MyHome -> ResourceHint(R.string.fav_home, R.drawable.mt_ic_home) { onClick(item) }
        is LocationResult -> LocationItem(item.location) { onClick(item) }
        else -> Unit
    }
}


/**
 * A null text falls back to the search_result string, which is what SearchResultItem uses;
 * SearchItemRow passes a HintHeader's own name instead.
 */
@Composable
fun SearchHeader(text: String? = null) {
    Text(
        text = text ?: stringResource(R.string.search_result),
        modifier = Modifier
            .padding(horizontal = MakaniTheme.spacing.medium)
            .padding(top = MakaniTheme.spacing.medium, bottom = MakaniTheme.spacing.extraSmall),
        style = MakaniTheme.typography.bodyLargeSecondary()
    )
}

@Composable
fun ResourceHint(@StringRes text: Int, @DrawableRes icon: Int, onClick: () -> Unit) {
    // Wrapping the resource id in Either.Left makes Hint paint it with painterResource rather than
    // through Coil.
    Hint(stringResource(text), Either.Left(icon), onClick)
}

// The icon is either a drawable resource (left) or a hint icon loaded through Coil (right).
@Composable
fun Hint(text: String, icon: Either<Int, HintIcon?>, onClick: () -> Unit) {
    // The two weighted spacers split any height beyond the 54dp minimum equally above and below
    // the Row, keeping it vertically centered with the divider pinned at the bottom.
    Column(
        modifier = Modifier
            .heightIn(min = 54.dp)
            .fillMaxWidth()
            .clickable { onClick() },
    ) {
        Spacer(Modifier.weight(1f))
        Row {
            // fold chooses the painter: Left ids go to painterResource and Right values, including
            // a null HintIcon, go to iconPainter as they are. An Unspecified tint keeps the
            // image's own colors.
            Icon(
                icon.fold({ painterResource(it) }, { iconPainter(it) }),
                null,
                modifier = Modifier
                    .padding(start = MakaniTheme.spacing.medium)
                    .size(32.dp),
                tint = Color.Unspecified
            )
            // weight(1f) gives the label all the width left after the icon, and longer text is cut
            // to one line with an ellipsis.
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = MakaniTheme.spacing.medium, vertical = MakaniTheme.spacing.small),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MakaniTheme.typography.bodyLargeBold()
            )
        }
        Spacer(Modifier.weight(1f))
        // The same divider color and indent are used in PlaceItem, so place rows and hint rows
        // line up when mixed in one list.
        Divider(color = MakaniTheme.colors.divider, startIndent = 64.dp)
    }
}

@Composable
fun LocationItem(location: Location, onClick: () -> Unit) {
    // A bare location has no name, so its coordinate string is shown as the label with the
    // map-point icon.
    Hint(location.toCoordinateString(), Either.Left(R.drawable.ic_map_point), onClick)
}

@Composable
fun PlaceItem(poiDetails: Poi, distance: Distance?, onClick: () -> Unit) {
    // The 74dp minimum, taller than Hint's 54dp, leaves room for up to three text lines; the
    // weighted spacers center them in the same way as in Hint.
    Column(
        modifier = Modifier
            .heightIn(min = 74.dp)
            .fillMaxWidth()
            .clickable { onClick() },
    ) {
        Spacer(Modifier.weight(1f))
        Row {
            Icon(
                iconPainter(poiDetails.type),
                null,
                modifier = Modifier
                    .padding(start = MakaniTheme.spacing.medium)
                    .size(32.dp),
                tint = Color.Unspecified
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = MakaniTheme.spacing.medium, vertical = MakaniTheme.spacing.small)
            ) {
                Text(
                    text = poiDetails.name,
                    modifier = Modifier.fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MakaniTheme.typography.bodyLargeBold()
                )
                // A blank description (empty or whitespace only) is skipped, so such a place shows
                // only its name and address.
                if (!poiDetails.description.isBlank())
                    Text(
                        text = poiDetails.description,
                        modifier = Modifier.fillMaxWidth(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MakaniTheme.typography.bodyMedium()
                    )
                Text(
                    text = poiDetails.makaniAddress,
                    modifier = Modifier.fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MakaniTheme.typography.bodyMediumSecondary()
                )
            }
            // The trailing column sizes to its content and is centered vertically beside the text
            // column, with its lines right-aligned.
            Column(
                modifier = Modifier
                    .padding(
                        top = MakaniTheme.spacing.small,
                        end = MakaniTheme.spacing.medium,
                        bottom = MakaniTheme.spacing.small
                    )
                    .align(Alignment.CenterVertically),
                horizontalAlignment = Alignment.End
            ) {
                // With a null distance this is an empty string, so the Text is still laid out but
                // shows nothing.
                val distanceText = distance?.formatDistance().orEmpty()
                Text(
                    text = distanceText,
                    style = MakaniTheme.typography.bodyLargeBold(),
                    textAlign = TextAlign.End,
                    maxLines = 1
                )
                // The rating text survives only if the place has a rating and ShowReviews is
                // enabled; otherwise it becomes an empty string. The flag is checked only when
                // formatRating returned a non-null value.
                val reviews =
                    poiDetails.rating?.let(::formatRating)
                        ?.takeIf { Feature.ShowReviews.isEnabled() }
                        .orEmpty()

                // Testing for blank rather than null also hides the star when formatRating yields
                // an empty or whitespace string.
                if (reviews.isNotBlank()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painterResource(id = R.drawable.ic_star),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                        Spacer(Modifier.width(MakaniTheme.spacing.large))
                        Text(
                            text = reviews,
                            style = MakaniTheme.typography.bodyMediumSecondary(),
                            textAlign = TextAlign.End,
                            maxLines = 1
                        )
                    }
                }
            }

        }
        Spacer(Modifier.weight(1f))
        Divider(color = MakaniTheme.colors.divider, startIndent = 64.dp)
    }
}

@Composable
fun SearchItemRow(item: SearchItem, onClick: (SearchItem) -> Unit) {
    // PoiHint and LocationHint reuse the same rows as the direction-search results, so both lists
    // look the same for places and coordinates.
    when (item) {
        is HintHeader -> SearchHeader(item.name)
        is PoiHint -> PlaceItem(item.poiDetails, item.distance) { onClick(item) }
        is DefaultCategoryQueryHint -> Hint(item.name, Either.Left(item.iconRes)) {
            // DefaultCategoryQueryHint is tested before QueryHint, so if it is also a QueryHint it
            // still gets its drawable resource icon rather than the Coil-loaded one.
            onClick(
                item
            )
        }

        is QueryHint -> Hint(item.name, Either.Right(item.icon)) { onClick(item) }
        is LocationHint -> LocationItem(item.location) { onClick(item) }

    }
}
