/*
 * Defines a home map view that renders UI models, reports taps through a listener, and exposes the
 * camera's location, its visible bounds with zoom, and a way to recenter it.
 */
package com.syriren.makani.map.home

import com.syriren.makani.domain.home.Home
import com.syriren.makani.domain.map.Location
import kotlinx.coroutines.flow.Flow

interface HomeMapView {

    fun setOnClickListener(listener: OnClickListener)

    suspend fun renderUiModel(model: com.syriren.makani.home.presenter.HomeMapUiModel)

    suspend fun getCameraLocation(): Location

    suspend fun getCameraBounds(): Flow<BoundsWithRawZoom>

    suspend fun centerTo(location: Location)

    /**
     * Receives plain map taps as well as selections of a Home.
     */
    interface OnClickListener {

        fun onMapClicked()

        fun onHomeSelected(place: Home)

    }
}
