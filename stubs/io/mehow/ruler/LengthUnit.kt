// Stand-in for ruler's LengthUnit, SiLengthUnit and ImperialLengthUnit (library not served):
// units of length with their size in meters, as Distance/Length and the formatters use them.
package io.mehow.ruler

import android.icu.util.MeasureUnit

/** A unit of length: [meters] is the length of one unit in meters, [symbol] its short symbol. */
interface LengthUnit {
    val meters: Double
    val symbol: String

    /** The ICU unit used by IcuFormatter. */
    val measureUnit: MeasureUnit
}

/**
 * Only four units, whereas ruler's SiLengthUnit also has smaller and larger ones.
 */
enum class SiLengthUnit(
    override val meters: Double,
    override val symbol: String,
) : LengthUnit {
    Millimeter(0.001, "mm"),
    Centimeter(0.01, "cm"),
    Meter(1.0, "m"),
    Kilometer(1_000.0, "km");

    override val measureUnit: MeasureUnit
        get() = when (this) {
            Millimeter -> MeasureUnit.MILLIMETER
            Centimeter -> MeasureUnit.CENTIMETER
            Meter -> MeasureUnit.METER
            Kilometer -> MeasureUnit.KILOMETER
        }
}

enum class ImperialLengthUnit(
    override val meters: Double,
    override val symbol: String,
) : LengthUnit {
    Inch(0.0254, "in"),
    Foot(0.3048, "ft"),
    Yard(0.9144, "yd"),
    Mile(1_609.344, "mi");

    override val measureUnit: MeasureUnit
        get() = when (this) {
            Inch -> MeasureUnit.INCH
            Foot -> MeasureUnit.FOOT
            Yard -> MeasureUnit.YARD
            Mile -> MeasureUnit.MILE
        }
}
