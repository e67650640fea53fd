/*
 * Turns Mapbox long clicks into domain Location values built from the clicked latitude and
 * longitude, and sends each one to a coroutine producer.
 */
package com.syriren.makani.map.internal;

import com.syriren.makani.domain.map.Location;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import kotlinx.coroutines.channels.ProducerScope;

public final class MapLongClickProducer implements MapboxMap.OnMapLongClickListener {
    public final ProducerScope<Location> producerScope;

    public MapLongClickProducer(ProducerScope<Location> producerScope) {
        this.producerScope = producerScope;
    }

    @Override
    public boolean onMapLongClick(LatLng point) {
        Location location = new Location(point.getLatitude(), point.getLongitude());
        producerScope.offer(location);
        // Returning true marks the long click as consumed, so Mapbox does not pass it on to
        // further long click listeners.
        return true;
    }
}
