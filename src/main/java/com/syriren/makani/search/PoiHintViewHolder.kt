package com.syriren.makani.search

import android.view.View
import com.syriren.makani.common.coil.loadIcon
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.ruler.formatDistance
import com.syriren.makani.databinding.PoiHintItemBinding
import com.syriren.makani.navigation.ItemClickListener
import com.syriren.makani.reviews.formatRating
import com.syriren.utils.android.setTextOrHide

class PoiHintViewHolder(itemView: View, onClick: (SearchItem) -> Unit) :
    SearchHintViewHolder<PoiHint>(itemView) {

    private val binding = PoiHintItemBinding.bind(itemView)

    lateinit var hint: PoiHint

    init {
        itemView.setOnClickListener(ItemClickListener(onClick, this))
    }

    override fun bind(item: SearchItem) {
        val poiHint = item as PoiHint
        hint = poiHint
        val poiDetails = poiHint.poiDetails
        binding.name.text = poiDetails.name
        binding.description.setTextOrHide(poiDetails.description)
        binding.address.text = poiDetails.address
        binding.distance.text = poiHint.distance?.run { formatDistance() } ?: ""
        binding.icon.loadIcon(poiDetails.icon)
        val format = poiDetails.rating?.formatRating()?.takeIf { Feature.ShowReviews.isEnabled() }
        binding.rating.setTextOrHide(format ?: "")
    }
}
