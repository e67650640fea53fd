package com.syriren.makani.map.home

import com.syriren.makani.domain.home.Home
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener
import com.mapbox.mapboxsdk.plugins.annotation.Symbol

/**
 * Listener for symbol clicks: forwards a click on a home's symbol to the map view's click listener.
 *
 * @param mapView the map view that holds the homes by symbol id and the click listener.
 */
class HomeSymbolClickListener(val mapView: MapBoxHomeMapView) : OnSymbolClickListener {
    override fun onAnnotationClick(symbol: Symbol): Boolean {
        val home: Home? = mapView.homeBySymbolId[symbol.id]
        // Symbols without a home return false, leaving the click unconsumed; a home's click is
        // consumed even when no listener is set.
        return home?.let {
            mapView.onClickListener?.onHomeSelected(it)
            true
        } ?: false
    }
}
