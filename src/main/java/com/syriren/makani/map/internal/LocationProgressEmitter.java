/*
 * Bridges navigation progress callbacks into a coroutine producer. From each update it sends
 * either the raw Android location or the route progress object, depending on the mode fixed at
 * construction.
 */
package com.syriren.makani.map.internal;

import android.location.Location;

import com.mapbox.services.android.navigation.v5.routeprogress.ProgressChangeListener;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

import kotlinx.coroutines.channels.ProducerScope;

public final class LocationProgressEmitter implements ProgressChangeListener {

    // 0 emits the raw locations, any other value emits the route progress
    public final int mode;

    public final ProducerScope producerScope;

    public LocationProgressEmitter(ProducerScope producerScope, int mode) {
        this.mode = mode;
        this.producerScope = producerScope;
    }

    @Override
    public void onProgressChange(Location location, RouteProgress routeProgress) {
        // With mode 0, a callback that carries a location but a null progress still emits, while
        // any other mode, say 1, drops it. A null value is never sent in either branch.
        switch (mode) {
            case 0:
                if (location != null)
                    producerScope.offer(location);
                return;
            default:
                if (routeProgress != null)
                    producerScope.offer(routeProgress);
                return;
        }
    }
}
