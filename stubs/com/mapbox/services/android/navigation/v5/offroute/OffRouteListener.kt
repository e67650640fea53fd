// Stand-in for Mapbox Navigation v5's OffRouteListener (not served).
package com.mapbox.services.android.navigation.v5.offroute

import android.location.Location

fun interface OffRouteListener {
    fun userOffRoute(location: Location)
}
