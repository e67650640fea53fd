// Stand-in for Mapbox Navigation v5's MilestoneEventListener (not served).
package com.mapbox.services.android.navigation.v5.milestone

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress

fun interface MilestoneEventListener {
    fun onMilestoneEvent(routeProgress: RouteProgress, instruction: String, milestone: Milestone)
}
