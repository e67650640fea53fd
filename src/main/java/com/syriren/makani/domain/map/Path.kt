package com.syriren.makani.domain.map

import com.syriren.makani.common.Navigable
import io.mehow.ruler.Distance
import org.threeten.bp.Duration

/**
 * A way from [source] through [destinations].
 */
sealed class Path {
    abstract val source: Navigable
    abstract val destinations: List<Navigable>
    abstract val motionType: MotionType

    /** The locations the path passes through, in order. */
    abstract val pathLocations: List<Location>

    /** Length of the path, when known. */
    abstract val distance: Distance?

    /**
     * A routed path.
     *
     * @param encodedPath the route geometry as an encoded polyline
     * @param duration the expected travel time
     */
    data class Detailed(
        override val source: Navigable,
        override val destinations: List<Navigable>,
        override val pathLocations: List<Location>,
        override val motionType: MotionType,
        val encodedPath: String,
        val duration: Duration,
        override val distance: Distance,
    ) : Path()

    /**
     * Straight lines between the points, shown while no route is known.
     */
    data class Preview(
        override val source: Navigable,
        override val destinations: List<Navigable>,
        override val motionType: MotionType,
    ) : Path() {
        override val pathLocations: List<Location>
            get() = (listOf(source) + destinations).map(Navigable::toLocation)

        override val distance: Distance? get() = null
    }
}
