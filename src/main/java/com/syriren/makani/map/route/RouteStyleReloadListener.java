/*
 * Reacts to the map view finishing a style load by asking the map to rebuild this route's line.
 */
package com.syriren.makani.map.route;

import com.mapbox.mapboxsdk.maps.MapView;

public final class RouteStyleReloadListener implements MapView.OnDidFinishLoadingStyleListener {
    public final NavigationMapRoute mapRoute;

    public RouteStyleReloadListener(NavigationMapRoute navigationMapRoute) {
        this.mapRoute = navigationMapRoute;
    }

    @Override
    public final void onDidFinishLoadingStyle() {
        NavigationMapRoute mapRoute = this.mapRoute;
        // Each style load registers a new RouteLineRedrawListener bound to the same route.
        mapRoute.mapboxMap.u(new RouteLineRedrawListener(mapRoute));
    }
}
