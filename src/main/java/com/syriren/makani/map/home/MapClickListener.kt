/*
 * Forwards every Mapbox map tap to the view's click listener, if one is set, and returns true so
 * the click counts as consumed.
 */
package com.syriren.makani.map.home

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap

class MapClickListener(private val view: MapBoxHomeMapView) :
    MapboxMap.OnMapClickListener {

    override fun onMapClick(point: LatLng): Boolean {
        view.onClickListener?.onMapClicked()

        return true
    }
}
