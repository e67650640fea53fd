package com.syriren.makani.map.home

import com.syriren.makani.domain.home.Home
import com.syriren.makani.domain.map.Location

interface HomeMapView {

    fun setOnClickListener(listener: OnClickListener)

    suspend fun awaitMapReady()

    suspend fun awaitStyleLoaded()

    suspend fun showMapSource(model: com.syriren.makani.home.presenter.HomeMapUiModel)

    suspend fun showUserLocation(location: Location)

    interface OnClickListener {

        fun onMapClicked()

        fun onHomeSelected(place: Home)

    }
}
