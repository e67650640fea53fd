/*
 * Callback contract that receives the DirectionsRoute the user has selected.
 */
package com.syriren.makani.map.route;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

public interface OnRouteSelectionChangeListener {
    void onRouteSelected(DirectionsRoute route);
}
