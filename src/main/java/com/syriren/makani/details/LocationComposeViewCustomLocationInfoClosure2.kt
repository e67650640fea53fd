/*
 * Fills the custom location info card from the current UI model each time it is called with the
 * card's binding.
 */
package com.syriren.makani.details

import androidx.compose.runtime.State
import com.syriren.makani.R
import com.syriren.makani.common.ruler.formatDistance
import com.syriren.makani.customlocation.LocationDetailsUiModel
import com.syriren.makani.databinding.CustomLocationInfoBinding
import com.syriren.makani.poi.FavoriteButtonMode

internal class LocationComposeViewCustomLocationInfoClosure2(
    private val state: State<LocationDetailsUiModel>,
    private val view: LocationComposeView
) : (CustomLocationInfoBinding) -> Unit {
    override fun invoke(
        p1: CustomLocationInfoBinding
    ) {
        // Nothing is written when customLocation is null, so earlier texts stay. Otherwise the
        // subtitle shows the name or the default string, the title shows the formatted distance or
        // empty text, and the favourite button gets that location.
        state.value.customLocation?.let {
            p1.subtitleText.text = state.value.name ?: view.context.getString(R.string.default_location_name)
            p1.titleText.text = state.value.distance?.formatDistance() ?: ""
            p1.favoriteButton.setFavoriteMode(FavoriteButtonMode.FavoriteLocation(it))
        }
    }
}
