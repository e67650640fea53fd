/*
 * Forwards Mapbox camera idle events into a coroutine producer, sending the map's current camera
 * position each time the camera stops moving.
 */
package com.syriren.makani.map.internal;

import com.mapbox.mapboxsdk.maps.MapboxMap;

import kotlinx.coroutines.channels.ProducerScope;

public final class CameraIdleEmitter implements MapboxMap.OnCameraIdleListener{
    public final ProducerScope producerScope;
    public final MapboxMap mapboxMap;

    public CameraIdleEmitter(ProducerScope producerScope, MapboxMap mapboxMap) {
        this.producerScope = producerScope;
        this.mapboxMap = mapboxMap;
    }

    @Override
    public void onCameraIdle() {
        producerScope.offer(mapboxMap.getCameraPosition());
    }
}
