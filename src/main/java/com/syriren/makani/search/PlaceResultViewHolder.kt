/*
 * Renders one place search result. bind fills in the name, description, address, distance and an
 * optional rating, then asks Coil to load the place type's icon into the row. The click listener
 * is set once in init and sends the most recently bound result, so bind must run before any tap.
 */
package com.syriren.makani.search

import android.graphics.Color
import android.view.View
import androidx.annotation.Px
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.syriren.makani.common.coil.AddRectangleBackgroundTransformation
import com.syriren.makani.common.coil.ConstraintDimensionTransformation
import com.syriren.makani.common.coil.TintTransformation
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.ruler.formatDistance
import com.syriren.makani.databinding.PlaceResultItemBinding
import com.syriren.makani.reviews.formatRating
import com.syriren.makani.searchresults.PlaceResult
import com.syriren.makani.searchresults.SearchResult
import com.syriren.utils.android.isNightMode
import com.syriren.utils.android.setTextOrHide

class PlaceResultViewHolder(
    view: View,
    @Px private val thumbnailSize: Int,
    @Px private val thumbnailMargin: Int,
    onClick: (PlaceResult) -> Unit
) : SearchResultViewHolder<PlaceResult>(view) {

    private val binding = PlaceResultItemBinding.bind(itemView)

    lateinit var placeResult: PlaceResult

    init {
        binding.root.setOnClickListener { onClick(placeResult) }
    }

    override fun bind(result: SearchResult) {
        val placeResult = result as PlaceResult
        this.placeResult = placeResult
        val poiDetails = placeResult.poiDetails
        binding.name.text = poiDetails.name
        binding.description.setTextOrHide(poiDetails.description)
        binding.address.text = poiDetails.makaniAddress
        // A null distance sets the text to an empty string rather than hiding the view.
        binding.distance.text = placeResult.distance?.run { formatDistance() } ?: ""
        // The rating text exists only when the place has a rating and the ShowReviews feature is
        // enabled; otherwise setTextOrHide receives an empty string.
        val format = poiDetails.rating?.let(::formatRating)?.takeIf { Feature.ShowReviews.isEnabled() }
        binding.rating.setTextOrHide(format ?: "")
        // The type's color string is picked by whether the context is in night mode, then parsed;
        // Color.parseColor throws on a string it cannot read.
        val color = Color.parseColor(poiDetails.type.color.pick(itemView.context.isNightMode()))
        val url = poiDetails.type.url
        val context = binding.icon.context
        val loader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(url)
            .target(binding.icon)
            .transformations(
                TintTransformation(Color.WHITE),
                ConstraintDimensionTransformation(thumbnailSize - 2 * thumbnailMargin),
                AddRectangleBackgroundTransformation(color, thumbnailSize, thumbnailSize),
                CircleCropTransformation()
            )
            .build()
        // enqueue returns at once, and the image reaches binding.icon asynchronously.
        loader.enqueue(request)
    }
}
