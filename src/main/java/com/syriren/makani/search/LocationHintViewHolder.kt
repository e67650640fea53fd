package com.syriren.makani.search

import android.view.View
import com.syriren.makani.databinding.LocationHintItemBinding
import com.syriren.makani.domain.map.toCoordinateString
import com.syriren.makani.navigation.ItemClickListener

class LocationHintViewHolder(itemView: View, onClick: (SearchItem) -> Unit) :
    SearchHintViewHolder<LocationHint>(itemView) {

    private val binding = LocationHintItemBinding.bind(itemView)

    lateinit var hint: LocationHint

    init {
        binding.root.setOnClickListener(ItemClickListener(onClick, this))
    }

    override fun bind(item: SearchItem) {
        val locationHint = item as LocationHint
        hint = locationHint
        binding.hintText.text = locationHint.location.toCoordinateString()
    }
}
