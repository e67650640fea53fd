/*
 * Rebuilds a NavigationMapRoute's line after the map style has loaded. It replaces the route's
 * MapRouteLine with a new one bound to the given Style. The new line reuses the old line's feature
 * data, expression data, visibility flags and vanish-point offset, along with the route's style
 * resource, layer options and layer provider, and then triggers a redraw.
 */
package com.syriren.makani.map.route;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;

import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RouteLineRedrawListener implements Style.OnStyleLoaded {
    public final NavigationMapRoute mapRoute;

    public RouteLineRedrawListener(NavigationMapRoute navigationMapRoute) {
        this.mapRoute = navigationMapRoute;
    }

    // Rebuilds the route line on the newly loaded style, carrying over the previous line's state
    @Override
    public final void onStyleLoaded(Style style) {
        NavigationMapRoute mapRoute = this.mapRoute;
        Context context = mapRoute.mapView.getContext();
        List appLayerIdentifiers;
        List list = mapRoute.layerIds;

        // A null layer-id list becomes an empty list, so the layer provider factory always
        // receives a list.
        if (list != null) {
            appLayerIdentifiers = list;
        } else {
            appLayerIdentifiers = Collections.emptyList();
        }

        MapboxRouteLayerProvider mapboxRouteLayerProvider = MapboxRouteLayerProviderFactory.getLayerProvider(appLayerIdentifiers, context, mapRoute.styleRes);
        MapRouteLine mapRouteLine = mapRoute.routeLine;
        // Read from the old line before the field is overwritten on the next line.
        double d = mapRouteLine.vanishPointOffset;
        // All arguments, including those read through mapRoute.routeLine, are evaluated before the
        // assignment, so they all come from the previous line.
        mapRoute.routeLine = new MapRouteLine(context, style, mapRoute.styleRes, mapRoute.belowLayer, mapboxRouteLayerProvider, CollectionsKt.p0(mapRouteLine.routeFeatureData), mapRoute.routeLine.routeExpressionData, mapRoute.routeLine.routesVisible, mapRoute.routeLine.alternativesVisible, d, mapRoute.lineOptions, mapRoute.lineStyleOptions, mapRoute.lineLayerOptions);
        // Runs only after the new line is in place, so the redraw draws on the new style.
        mapRoute.redraw();
    }
}
