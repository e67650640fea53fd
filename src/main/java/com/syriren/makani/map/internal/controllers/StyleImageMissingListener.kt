/*
 * When the map style lacks an image, launches a coroutine in the pin controller's map view scope
 * that asks the pin controller to add a marker symbol for that image id.
 */
package com.syriren.makani.map.internal.controllers

import android.content.Context
import com.syriren.kotlinx.view.viewScope
import com.mapbox.mapboxsdk.maps.MapView
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal class StyleImageMissingListener(
    private val pinController: PinController,
    private val context: Context,
) : MapView.OnStyleImageMissingListener {

    override fun onStyleImageMissing(id: String) {
        // ATOMIC start keeps the coroutine from being cancelled before it begins running.
        pinController.mapView.viewScope.launch(start = CoroutineStart.ATOMIC) {
            pinController.addMarkerSymbol(this, id, context)
        }
    }
}
