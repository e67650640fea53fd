// Stand-in for Mapbox Navigation v5's ProgressChangeListener (not served).
package com.mapbox.services.android.navigation.v5.routeprogress

import android.location.Location

fun interface ProgressChangeListener {
    fun onProgressChange(location: Location, routeProgress: RouteProgress)
}
