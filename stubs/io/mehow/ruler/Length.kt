// Stand-in for ruler's Length (library not served): a Distance together with the unit it is shown in.
package io.mehow.ruler

import kotlin.math.roundToLong

class Length<T : LengthUnit>(
    /** The distance this length measures. */
    val B: Distance,
    val unit: T,
) {
    /** The distance as a number of [unit]s. */
    val value: Double get() = B.valueIn(unit)

    /** The same distance shown in [unit]. */
    fun <R : LengthUnit> h(unit: R): Length<R> = Length(B, unit)

    /** This length rounded to a whole number of its unit. */
    fun e(): Length<T> = Length(Distance.d(value.roundToLong(), unit), unit)

    override fun equals(other: Any?): Boolean = other is Length<*> && other.B == B && other.unit == unit

    override fun hashCode(): Int = 31 * B.hashCode() + unit.hashCode()

    override fun toString(): String = "Length(value=$value, unit=$unit)"
}
