/*
 * Shows a location hint as its coordinate text and reports taps. The click listener is set once in
 * init and sends whichever hint the last bind stored.
 */
package com.syriren.makani.search

import android.view.View
import com.syriren.makani.databinding.LocationHintItemBinding
import com.syriren.makani.domain.map.toCoordinateString

class LocationHintViewHolder(itemView: View, onClick: (SearchItem) -> Unit) :
    SearchHintViewHolder<LocationHint>(itemView) {

    private val binding = LocationHintItemBinding.bind(itemView)

    lateinit var locationHint: LocationHint

    init {
        // Tapping before any bind throws, because the lateinit locationHint is still unset.
        binding.root.setOnClickListener { onClick(locationHint) }
    }

    override fun bind(item: SearchItem) {
        val locationHint = item as LocationHint
        this.locationHint = locationHint
        binding.hintText.text = locationHint.location.toCoordinateString()
    }
}
