/*
 * Binds a POI hint into a list row with its name, description, address, distance, type icon and an
 * optional rating, and reports taps. The click listener is set once in init on the item view and
 * sends the hint stored by the last bind.
 */
package com.syriren.makani.search

import android.view.View
import com.syriren.makani.common.coil.loadIcon
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.ruler.formatDistance
import com.syriren.makani.databinding.PoiHintItemBinding
import com.syriren.makani.reviews.formatRating
import com.syriren.utils.android.setTextOrHide

class PoiHintViewHolder(itemView: View, onClick: (SearchItem) -> Unit) :
    SearchHintViewHolder<PoiHint>(itemView) {

    private val binding = PoiHintItemBinding.bind(itemView)

    lateinit var poiHint: PoiHint

    init {
        itemView.setOnClickListener { onClick(poiHint) }
    }

    override fun bind(item: SearchItem) {
        val poiHint = item as PoiHint
        this.poiHint = poiHint
        val poiDetails = poiHint.poiDetails
        binding.name.text = poiDetails.name
        binding.description.setTextOrHide(poiDetails.description)
        binding.address.text = poiDetails.makaniAddress
        // Without a distance, the text is set to an empty string rather than hidden.
        binding.distance.text = poiHint.distance?.run { formatDistance() } ?: ""
        binding.icon.loadIcon(poiDetails.type)
        // A rating is shown only if one is present and ShowReviews is enabled.
        val format = poiDetails.rating?.let(::formatRating)?.takeIf { Feature.ShowReviews.isEnabled() }
        binding.rating.setTextOrHide(format ?: "")
    }
}
