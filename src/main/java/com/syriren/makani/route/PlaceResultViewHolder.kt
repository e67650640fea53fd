/*
 * Binds a PlaceResult to a list row: the place's text fields go into the views, then Coil loads
 * its icon with transformations coloured by the place's day or night colour. binding, iconSize and
 * backgroundSize are read on each bind, so they must be set first; currentResult keeps the last
 * bound result.
 */
package com.syriren.makani.route

import android.graphics.Color
import coil.load
import coil.transform.CircleCropTransformation
import com.syriren.makani.common.coil.AddRectangleBackgroundTransformation
import com.syriren.makani.common.coil.ConstraintDimensionTransformation
import com.syriren.makani.common.coil.TintTransformation
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.ruler.formatDistance
import com.syriren.makani.databinding.PlaceResultItemBinding
import com.syriren.makani.directionsearch.DirectionSearchResult
import com.syriren.makani.directionsearch.PlaceResult
import com.syriren.makani.reviews.formatRating
import com.syriren.utils.android.isNightMode
import com.syriren.utils.android.setTextOrHide

internal class PlaceResultViewHolder : DirectionSearchViewHolder<PlaceResult>() {

    lateinit var binding: PlaceResultItemBinding
    var currentResult: PlaceResult? = null

    var iconSize = 0
    var backgroundSize = 0

    override fun bind(result: DirectionSearchResult) {
        // A result of any other type throws ClassCastException here; after the cast, result is
        // smart-cast to PlaceResult.
        result as PlaceResult
        currentResult = result

        binding.address.text = result.poi.address
        binding.description.setTextOrHide(result.poi.description)
        binding.name.text = result.poi.title
        // A null distance gives empty text, while the view stays shown.
        binding.distance.text = result.distance?.formatDistance() ?: ""
        // The rating is only shown while reviews are enabled.
        val rating = result.poi.rating?.formatRating()?.takeIf { Feature.ShowReviews.isEnabled }
        binding.rating.setTextOrHide(rating ?: "")

        val resourceColor = result.poi.icon.color
        // pick gets the night-mode flag; Color.parseColor throws IllegalArgumentException on a
        // string it cannot parse.
        val backgroundColor = Color.parseColor(resourceColor.pick(itemView.context.isNightMode))

        val icon = result.poi.icon.image
        binding.icon.load(icon.url) {
            // Coil applies these in list order, so the circle crop acts last.
            transformations(
                TintTransformation(color = Color.WHITE),
                ConstraintDimensionTransformation(size = iconSize),
                AddRectangleBackgroundTransformation(
                    color = backgroundColor,
                    width = backgroundSize,
                    height = backgroundSize,
                ),
                CircleCropTransformation(),
            )
        }
    }
}
