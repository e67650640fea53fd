// Stand-in for Mapbox Navigation v5's MapboxNavigationOptions (not served): the settings the stand-in
// MapboxNavigation acts on, with the SDK's defaults.
package com.mapbox.services.android.navigation.v5.navigation

class MapboxNavigationOptions private constructor(builder: Builder) {
    private val snapToRoute = builder.snapToRoute
    private val enableOffRouteDetection = builder.enableOffRouteDetection
    private val offRouteThreshold = builder.offRouteThreshold
    private val metersRemainingTillArrival = builder.metersRemainingTillArrival
    private val defaultMilestonesEnabled = builder.defaultMilestonesEnabled
    private val enableAutoIncrementLegIndex = builder.enableAutoIncrementLegIndex

    /** Whether the reported location is moved onto the route while on it. */
    fun snapToRoute(): Boolean = snapToRoute
    fun enableOffRouteDetection(): Boolean = enableOffRouteDetection
    /** Metres from the route beyond which the user is off route. */
    fun offRouteThreshold(): Double = offRouteThreshold
    /** Metres left on the last leg at which the route counts as arrived. */
    fun metersRemainingTillArrival(): Double = metersRemainingTillArrival
    /** Whether the steps' voice instructions are raised as milestones. */
    fun defaultMilestonesEnabled(): Boolean = defaultMilestonesEnabled
    /** Whether the next leg starts once a leg's end is reached. */
    fun enableAutoIncrementLegIndex(): Boolean = enableAutoIncrementLegIndex

    fun toBuilder(): Builder = Builder().also {
        it.snapToRoute = snapToRoute
        it.enableOffRouteDetection = enableOffRouteDetection
        it.offRouteThreshold = offRouteThreshold
        it.metersRemainingTillArrival = metersRemainingTillArrival
        it.defaultMilestonesEnabled = defaultMilestonesEnabled
        it.enableAutoIncrementLegIndex = enableAutoIncrementLegIndex
    }

    class Builder internal constructor() {
        internal var snapToRoute = true
        internal var enableOffRouteDetection = true
        internal var offRouteThreshold = 50.0
        internal var metersRemainingTillArrival = 40.0
        internal var defaultMilestonesEnabled = true
        internal var enableAutoIncrementLegIndex = true

        fun snapToRoute(snapToRoute: Boolean) = apply { this.snapToRoute = snapToRoute }
        fun enableOffRouteDetection(enable: Boolean) = apply { enableOffRouteDetection = enable }
        fun offRouteThreshold(meters: Double) = apply { offRouteThreshold = meters }
        fun metersRemainingTillArrival(meters: Double) = apply { metersRemainingTillArrival = meters }
        fun defaultMilestonesEnabled(enabled: Boolean) = apply { defaultMilestonesEnabled = enabled }
        fun enableAutoIncrementLegIndex(enable: Boolean) = apply { enableAutoIncrementLegIndex = enable }
        fun build(): MapboxNavigationOptions = MapboxNavigationOptions(this)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
