/*
 * Binds the loaded place from Compose state into the place-info view: name, rating or no-ratings
 * label, favorite name, distance, Makani address, description and favorite button.
 */
package com.syriren.makani.poi

import androidx.compose.runtime.State
import androidx.core.view.isVisible
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.ruler.formatDistance
import com.syriren.makani.databinding.PoiPlaceInfoBinding
import com.syriren.makani.reviews.formatRating
import com.syriren.utils.android.setTextOrHide

internal class PoiComposeViewPlaceInfoClosure2(private val state: State<PoiDetailsUiModel>, private val onClick: () -> Unit, private val view: PoiComposeView) :
(PoiPlaceInfoBinding) -> Unit {
override fun invoke(binding: PoiPlaceInfoBinding) {
// While no place is loaded, nothing is bound, not even the click listeners, so the view keeps what
// it showed before.
val poi = state.value.poi ?: return
val placeInfo = binding.root
placeInfo.binding.rating.setOnClickListener { onClick() }
placeInfo.binding.noRatings.setOnClickListener { view.onNoRatingsClick() }
placeInfo.binding.name.text = poi.name
// Rating views are only touched for rateable places; otherwise their visibility stays as it was.
if (poi.isRateable) {
val rating = poi.rating
val placeInfoBinding = placeInfo.binding
if (!Feature.ShowReviews.isEnabled) {
placeInfoBinding.rating.isVisible = false
placeInfoBinding.noRatings.isVisible = false
} else {
val hasRating = rating != null
placeInfoBinding.rating.text = rating?.let { formatRating(it) } ?: ""
placeInfoBinding.rating.isVisible = hasRating
// With reviews enabled, exactly one of the rating and the no-ratings label is visible.
placeInfoBinding.noRatings.isVisible = !hasRating
}
}
// The favorite name is only shown when it differs from the place name
val favoriteName = poi.favoriteName.takeIf { it != poi.name }
placeInfo.binding.favoriteName.setTextOrHide(favoriteName ?: "")
val distance = state.value.distance
// A missing distance gives empty text rather than hiding the view.
placeInfo.binding.distance.text = distance?.let { formatDistance(it) } ?: ""
placeInfo.binding.makaniAddress.setTextOrHide(poi.makaniAddress)
placeInfo.binding.description.text = poi.description
placeInfo.binding.favoriteButton.setMode(FavoriteButtonMode.FavoritePoi(poi.id, poi.name, poi.isFavorite))
}
}
