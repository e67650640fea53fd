/*
 * Converts each off-route callback from the navigation library into a pair of the user's domain
 * location and an optional bearing. It then sends that pair to a coroutine producer for collectors
 * to read.
 */
package com.syriren.makani.map.internal;

import android.location.Location;
import android.os.Build;

import com.syriren.makani.domain.map.Bearing;
import com.mapbox.services.android.navigation.v5.offroute.OffRouteListener;

import kotlin.Pair;

import kotlinx.coroutines.channels.ProducerScope;

public final class OffRouteEmitter implements OffRouteListener {

    public final ProducerScope<Pair<com.syriren.makani.domain.map.Location, Bearing>> producerScope;

    public OffRouteEmitter(
            ProducerScope<Pair<com.syriren.makani.domain.map.Location, Bearing>> producerScope) {
        this.producerScope = producerScope;
    }

    @Override
    public void userOffRoute(Location location) {
        Bearing bearing;
        // Without a reported bearing, the pair carries null in its second slot, so collectors must
        // handle a missing Bearing.
        if (location.hasBearing()) {
            double degrees = location.getBearing();
            // Bearing accuracy is read only from Android O onward. On older versions the value
            // stays 0.0 and takes the 45 degree fallback below, so a bearing of 90 becomes
            // Bearing(90, 45).
            double accuracy = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                               ? location.getBearingAccuracyDegrees() : 0.0;
            // no reported accuracy falls back to 45 degrees
            if (accuracy == 0.0) {
                accuracy = 45.0;
            }
            bearing = new Bearing(degrees, accuracy);
        } else {
            bearing = null;
        }

        com.syriren.makani.domain.map.Location userLocation =
                new com.syriren.makani.domain.map.Location(location.getLatitude(), location.getLongitude());
        producerScope.offer(new Pair<>(userLocation, bearing));
    }
}
