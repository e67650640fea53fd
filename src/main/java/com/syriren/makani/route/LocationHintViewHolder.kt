/*
 * Displays a location result in a hint row by writing its coordinates as text into the bound item
 * view.
 */
package com.syriren.makani.route

import com.syriren.makani.databinding.LocationHintItemBinding
import com.syriren.makani.directionsearch.DirectionSearchResult
import com.syriren.makani.directionsearch.LocationResult
import com.syriren.makani.domain.map.toCoordinateString

class LocationHintViewHolder : DirectionSearchViewHolder<LocationResult>() {
    lateinit var binding: LocationHintItemBinding
    lateinit var location: LocationResult

    override fun bind(result: DirectionSearchResult) {
        // Throws ClassCastException for other result kinds; binding must be set before bind runs.
        location = result as LocationResult
        val text = toCoordinateString(location.location)
        binding.hintText.text = text
    }
}
