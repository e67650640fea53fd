// Stand-in for ruler's Distance (library not served): an amount of length kept in meters,
// with the factories, arithmetic, comparison and conversion to Length that the app calls.
package io.mehow.ruler

import kotlin.math.roundToLong

class Distance private constructor(
    /** The distance in meters. */
    val meters: Double,
) : Comparable<Distance> {

    init {
        require(!meters.isNaN()) { "Distance must be a number" }
    }

    operator fun times(factor: Double): Distance = Distance(meters * factor)

    operator fun times(factor: Long): Distance = Distance(meters * factor)

    operator fun plus(other: Distance): Distance = Distance(meters + other.meters)

    operator fun minus(other: Distance): Distance = Distance(meters - other.meters)

    /** This distance expressed in [unit]. */
    fun <T : LengthUnit> n(unit: T): Length<T> = Length(this, unit)

    /** This distance as a number of [unit]s. */
    fun valueIn(unit: LengthUnit): Double = meters / unit.meters

    fun toMeters(): Long = meters.roundToLong()

    override fun compareTo(other: Distance): Int = meters.compareTo(other.meters)

    override fun equals(other: Any?): Boolean = other is Distance && other.meters == meters

    override fun hashCode(): Int = meters.hashCode()

    override fun toString(): String = "Distance(meters=$meters)"

    companion object E {
        @JvmField
        val Zero: Distance = Distance(0.0)

        /** [value] of [unit]. */
        @JvmStatic
        fun d(value: Long, unit: LengthUnit): Distance = Distance(value * unit.meters)

        /** [value] of [unit]. */
        @JvmStatic
        fun d(value: Double, unit: LengthUnit): Distance = Distance(value * unit.meters)

        /** A distance of [meters] meters. */
        @JvmStatic
        fun e(meters: Double): Distance = Distance(meters)

        /** A distance of [meters] meters. */
        @JvmStatic
        fun f(meters: Long): Distance = Distance(meters.toDouble())

        @JvmStatic
        fun ofMeters(meters: Long): Distance = f(meters)

        @JvmStatic
        fun ofMeters(meters: Double): Distance = e(meters)
    }
}
