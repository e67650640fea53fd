// Stand-in for Mapbox Navigation v5's RouteProgressState (not served).
package com.mapbox.services.android.navigation.v5.routeprogress

enum class RouteProgressState {
    ROUTE_INITIALIZED,
    LOCATION_TRACKING,
    ROUTE_ARRIVED,
}
