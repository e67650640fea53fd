// Stand-in for Mapbox Navigation v5's NavigationEventListener (not served).
package com.mapbox.services.android.navigation.v5.navigation

fun interface NavigationEventListener {
    fun onRunning(running: Boolean)
}
